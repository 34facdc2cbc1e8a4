/*
 * Shows the main wallpaper grid from drawables bundled with the app and opens the full-screen
 * viewer on a tap. The row height is computed once in the constructor and applied to every row
 * container as its holder is created. Binding resolves each wallpaper's name to a drawable id for
 * Glide. A click sends the entire list with the tapped index to WallpaperActivity.
 */
package dorsalio.wallpaper.hd.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import dorsalio.wallpaper.hd.R;
import dorsalio.wallpaper.hd.activity.WallpaperActivity;
import dorsalio.wallpaper.hd.constant.ConstantMethod;
import dorsalio.wallpaper.hd.model.Wallpaper;

public class AdapterWallpaper extends RecyclerView.Adapter<AdapterWallpaper.MyViewHolder> {

    private Context context;
    private ArrayList<Wallpaper> wallpaperArrayList;
    private final int height;

    public AdapterWallpaper(Context context, ArrayList<Wallpaper> wall) {
        this.context = context;
        wallpaperArrayList = wall;
        // Each row is 30% of the screen height, with integer math done multiply-first: a 2400 px
        // screen gives 2400*30/100 = 720 px.
        height = ((ConstantMethod.getDeviceHeight(this.context) * 30) / 100);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.row_item_wallpaper, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterWallpaper.MyViewHolder holder, int position) {
        Wallpaper wallpaper = wallpaperArrayList.get(position);
        // getIdentifier turns the wallpaper name into a drawable id from this package, or 0 if
        // nothing matches; Glide loads from that id.
        Glide.with(context)
                .load(context.getResources().getIdentifier(wallpaper.getName(), "drawable", context.getPackageName()))
                .into(holder.row_item_img_wallpaper);
    }

    @Override
    public int getItemCount() {
        return wallpaperArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView row_item_img_wallpaper;
        private RelativeLayout row_layout_child;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            row_item_img_wallpaper = itemView.findViewById(R.id.row_item_img_wallpaper);
            row_layout_child = itemView.findViewById(R.id.row_layout_child);
            // The row container's parent in row_item_wallpaper must be a FrameLayout for this cast
            // to succeed; the height is set once per holder, not on every bind.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) row_layout_child.getLayoutParams();
            layoutParams.height = height;
            row_layout_child.setLayoutParams(layoutParams);
            row_item_img_wallpaper.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, WallpaperActivity.class);
            // The viewer receives the whole list plus the clicked index, so it can start on this
            // wallpaper and swipe to its neighbours.
            intent.putExtra("List", wallpaperArrayList);
            intent.putExtra("Position", getAdapterPosition());
            context.startActivity(intent);
        }
    }
}
