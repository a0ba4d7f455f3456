/*
 * Turns a list of NavDrawerItem into drawer rows. The list index serves as both position and item
 * id. getView inflates the row layout only when no recycled row is handed in, then fills the icon
 * and title from the entry at that position.
 */
package Nav;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import zalnoto.AlhmdLeALLAH.R;

/**
 * Rows of the drawer list: the entry's icon and title. Entries with icon 0 are section headers
 * and show no icon.
 */
public class NavDrawerListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<NavDrawerItem> navDrawerItems;

    public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
    }

    @Override
    public int getCount() {
        return navDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With attachToRoot false, the row takes its layout parameters from the parent while
            // the ListView adds the row itself.
            convertView = mInflater.inflate(R.layout.nav_drawer_list_item, parent, false);
        }

        ImageView imgIcon = (ImageView) convertView.findViewById(R.id.icon);
        TextView txtTitle = (TextView) convertView.findViewById(R.id.title);

        NavDrawerItem item = navDrawerItems.get(position);
        // A recycled row keeps the visibility the previous entry left, so both branches set it: a
        // header drawn into a row that once showed an icon must hide it, and the reverse; 0 is no
        // resource, so setImageResource is skipped for headers.
        if (item.getIcon() == 0) {
            imgIcon.setVisibility(View.GONE);
        } else {
            imgIcon.setVisibility(View.VISIBLE);
            imgIcon.setImageResource(item.getIcon());
        }
        txtTitle.setText(item.getTitle());

        return convertView;
    }
}
