/*
 * Holds the views of one list row for a RecyclerView adapter. The icon, name label and two
 * containers are looked up once from the row layout, so binding code reuses them.
 */
package shimmer.photo.labeffect.devani.ads;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import shimmer.photo.labeffect.devani.R;

public class Ads_MoreApps_Holder extends RecyclerView.ViewHolder {

    public ImageView appicon;
    public TextView appname;
    public LinearLayout rel_cardList;
    public RelativeLayout llmain_ad;

    public Ads_MoreApps_Holder(View convertView) {
        super(convertView);

        appicon = (ImageView) convertView.findViewById(R.id.appicon);
        appname = (TextView) convertView.findViewById(R.id.appname);
        rel_cardList = (LinearLayout) convertView.findViewById(R.id.rel_cardList);
        llmain_ad = (RelativeLayout) convertView.findViewById(R.id.llmain_ad);
        // Selecting the label lets it scroll a long name when the layout sets marquee ellipsizing.
        appname.setSelected(true);
    }

}
