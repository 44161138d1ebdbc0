/*
 * Grid adapter for app entries. Each cell is one third of the screen wide, shows a name and a
 * Glide-loaded icon, and replays a zoom animation every time it is bound. getView reuses a
 * recycled cell when it gets one and finds that cell's views through the holder stored as its tag.
 * Only new cells are inflated and sized. getItem and getItemId both return the position itself.
 */
package shimmer.photo.labeffect.devani.PhotoLabAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import shimmer.photo.labeffect.devani.PhotoLab_model_Files.App_List;
import shimmer.photo.labeffect.devani.R;

public class AppListBack extends BaseAdapter {

    private LayoutInflater inflater = null;
    private Activity activity;
    ArrayList<App_List> appLists = new ArrayList<>();
    /**
     * Recomputed from the display metrics on every getView call.
     */
    int width;

    public AppListBack(Activity dAct, ArrayList<App_List> appLists) {
        this.activity = dAct;
        this.appLists = appLists;
        inflater = (LayoutInflater) activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return appLists.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder = null;

        // A 1080-pixel-wide screen gives cells 360 pixels wide. Integer division drops the
        // remainder, so 1081 also gives 360.
        width = activity.getResources().getDisplayMetrics().widthPixels;

        if (vi == null) {
            // get the LayoutInflator to inflate the xml file
            vi = LayoutInflater.from(activity).inflate(R.layout.list_appstore_back, parent, false);

            // The width is set only when a cell is created, so a recycled cell keeps the width it
            // had when it was inflated.
            vi.setLayoutParams(new ViewGroup.LayoutParams(
                    width / 3, ViewGroup.LayoutParams.WRAP_CONTENT));

            holder = new ViewHolder();
            holder.llApp = (LinearLayout) vi.findViewById(R.id.llApp);
            holder.imgIcon = (ImageView) vi.findViewById(R.id.imgLogo);
            holder.txtname = (TextView) vi.findViewById(R.id.txtName);

            vi.setTag(holder);
        } else {
            // A recycled cell brings its holder along in its tag, which avoids repeated
            // findViewById lookups.
            holder = (ViewHolder) vi.getTag();
        }

        holder.txtname.setText(appLists.get(position).getAppName());
        Glide.with(activity).load(appLists.get(position).getAppImage()).into(holder.imgIcon);
        // The animation is loaded and started on every bind, so a cell plays it again each time it
        // scrolls back into view.
        Animation animZoom = AnimationUtils.loadAnimation(activity, R.anim.zoominout);
        holder.llApp.startAnimation(animZoom);
        System.gc();
        return vi;
    }


    static class ViewHolder {
        ImageView imgIcon;
        TextView txtname;
        LinearLayout llApp;
    }

}
