/*
 * Pages through wallpapers full screen in a ViewPager, one inflated page per position.
 * instantiateItem builds a page, attaches it to the container and returns the page view itself as
 * its key. isViewFromObject matches pages by identity on that key, and destroyItem detaches the
 * page again when the pager drops it.
 */
package dorsalio.wallpaper.hd.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import dorsalio.wallpaper.hd.R;
import dorsalio.wallpaper.hd.model.Wallpaper;

public class WallpaperFullScreenAdapter extends PagerAdapter {

    private String TAG = WallpaperFullScreenAdapter.class.getName();
    private ArrayList<Wallpaper> arrayList;
    private Context context;
    private LayoutInflater inflater;
    private RequestOptions requestOptions = new RequestOptions();
    private int pos = 0;

    public WallpaperFullScreenAdapter(Context context, ArrayList<Wallpaper> wall) {
        arrayList = wall;
        this.context = context;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // display image
        if (inflater == null) {
            // The inflater is fetched on the first page and reused for every later one.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        View view = inflater.inflate(R.layout.custom_design_fulldcreen, container, false);
        Wallpaper wallpaper = arrayList.get(position);

        ImageView imageView = view.findViewById(R.id.imageView);
        // A failed load is only logged; the page is still added to the container and returned.
        try {
            Glide.with(context)
                    .load(context.getResources()
                            .getIdentifier(wallpaper.getName(), "drawable", context.getPackageName()))
                    .into(imageView);
        } catch (Exception e) {
            Log.e(TAG, "onBindViewHolder: " + e);
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so this cast requires the root of
        // custom_design_fulldcreen to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
