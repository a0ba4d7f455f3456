/*
 * Feeds a ViewPager one page per address in the list: instantiateItem builds an ImageView, adds it
 * to the container and asks the shared ImageLoader to fill it from that address, and destroyItem
 * removes the same view again. The view itself is the key the pager keeps for each page, so
 * isViewFromObject compares by identity. The loader is set up once, in the constructor, before any
 * page can ask for a picture.
 */
package Adaptor;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * One page per card address; each page is an ImageView that ImageLoader fills from its address.
 */
public class ImageSlideAdapter extends PagerAdapter {

    private Context context;
    private List<String> urls;
    private ImageLoader imageLoader;

    public ImageSlideAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
        imageLoader = ImageLoader.getInstance();
        // Nothing else configures ImageLoader, and it refuses to display before it is.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView);
        imageLoader.displayImage(urls.get(position), imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView that instantiateItem returned, so removing it undoes that
        // addView.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
