/*
 * Shows favorite wallpapers, bundled as drawables, in a grid and opens the full viewer on a tap.
 * The constructor fixes one row height from the screen size. Each new holder applies that height
 * to its row container, and binding loads the drawable named by each wallpaper. A tap hands the
 * whole list and the tapped index to WallpaperActivity.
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

public class AdapterFavorite extends RecyclerView.Adapter<AdapterFavorite.MyViewHolder> {

    private Context context;
    private ArrayList<Wallpaper> wallpaperArrayList;
    private final int height;

    public AdapterFavorite(Context context, ArrayList<Wallpaper> wall) {
        this.context = context;
        wallpaperArrayList = wall;
        // Row height is 30% of the device height. Multiplying before dividing keeps integer
        // precision: a 1999 px screen gives 1999*30/100 = 599 px.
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
    public void onBindViewHolder(@NonNull AdapterFavorite.MyViewHolder holder, int position) {
        Wallpaper wallpaper = wallpaperArrayList.get(position);
        // The wallpaper name is resolved as a drawable resource in this app's package, and Glide
        // loads the resulting id; getIdentifier returns 0 when no drawable has that name.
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
            // The cast requires the row container's parent in row_item_wallpaper to be a
            // FrameLayout, or it throws ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) row_layout_child.getLayoutParams();
            layoutParams.height = height;
            row_layout_child.setLayoutParams(layoutParams);
            row_item_img_wallpaper.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, WallpaperActivity.class);
            // The full list and the clicked index travel together so the viewer can open at this
            // item and page through the rest.
            intent.putExtra("List", wallpaperArrayList);
            intent.putExtra("Position", getAdapterPosition());
            context.startActivity(intent);
        }
    }
}
