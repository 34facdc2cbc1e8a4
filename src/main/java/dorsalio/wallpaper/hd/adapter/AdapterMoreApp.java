/*
 * Lists other apps as rows, each with a circular icon, a name and an install button that opens the
 * app's link. Binding fills the icon and name from the MoreApps item at the bound position. A
 * click on the holder's button looks the item up again by the holder's current adapter position,
 * so the link comes from where the row stands at the moment of the tap.
 */
package dorsalio.wallpaper.hd.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import dorsalio.wallpaper.hd.R;
import dorsalio.wallpaper.hd.model.MoreApps;

public class AdapterMoreApp extends RecyclerView.Adapter<AdapterMoreApp.MyViewHolder> {

    private Context context;
    private ArrayList<MoreApps> moreAppsArrayList;
    private int dataToheight;
    private int dataToWidth;

    public AdapterMoreApp(Context context, ArrayList<MoreApps> moreApps) {
        this.context = context;
        this.moreAppsArrayList = moreApps;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.row_item_moreapp, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterMoreApp.MyViewHolder holder, int position) {
        MoreApps moreApps = moreAppsArrayList.get(position);

        // circleCropTransform crops the loaded icon into a circle; the image source is whatever
        // getMore_apps_image returns, passed straight to Glide.
        Glide.with(context).load(moreApps.getMore_apps_image()).apply(RequestOptions.circleCropTransform()).into(holder.row_item_imageView);
        holder.row_item_txt_name.setText(moreApps.getMore_apps_name());

    }

    @Override
    public int getItemCount() {
        return moreAppsArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CardView card_view;
        public ImageView row_item_imageView;
        public TextView row_item_txt_name;
        public Button btnInstall;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            row_item_imageView = itemView.findViewById(R.id.row_item_imageView);
            card_view = itemView.findViewById(R.id.card_view);
            row_item_txt_name = itemView.findViewById(R.id.row_item_txt_name);
            btnInstall = itemView.findViewById(R.id.btnInstall);
            // Only the install button gets a listener, so tapping the card, icon or name does
            // nothing here.
            btnInstall.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            MoreApps moreApps = moreAppsArrayList.get(getAdapterPosition());
            // ACTION_VIEW on the parsed URL lets the system choose an app that handles that link,
            // such as a browser.
            Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(moreApps.getMore_apps_url()));
            context.startActivity(browse);
        }
    }
}
