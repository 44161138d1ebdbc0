/*
 * Lists apps as share cards, each with a name and a Glide-loaded icon, and opens the app's link
 * when its card is tapped. The constructor keeps the caller's list. onBindViewHolder reads the
 * entry at the bound position, while the click handler reads the entry at the holder's current
 * adapter position at tap time. When no activity can open the link, the exception is caught and a
 * long toast is shown instead of crashing.
 */
package shimmer.photo.labeffect.devani.PhotoLabAdapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import shimmer.photo.labeffect.devani.PhotoLab_model_Files.App_List;
import shimmer.photo.labeffect.devani.R;

public class ShareAppActivity extends RecyclerView.Adapter<ShareAppActivity.AppListViewHolder> {

    /**
     * Overwritten by every onCreateViewHolder call, so it only refers to the last inflated row.
     */
    View view;
    Context context;
    LayoutInflater layoutInflater;
    /**
     * The constructor swaps this empty list for the caller's list. The item count and binding both
     * read it by position.
     */
    ArrayList<App_List> appLists = new ArrayList<>();


    public ShareAppActivity(Context context, ArrayList<App_List> appLists) {

        this.context = context;
        this.appLists = appLists;
        this.layoutInflater = LayoutInflater.from(context);

    }

    @Override
    public ShareAppActivity.AppListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = layoutInflater.inflate(R.layout.layout_share_item, parent, false);
        ShareAppActivity.AppListViewHolder viewHolder = new ShareAppActivity.AppListViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ShareAppActivity.AppListViewHolder holder, final int position) {
        holder.txtAppName.setText(appLists.get(position).getAppName());
        Glide.with(context).load(appLists.get(position).getAppImage()).into(holder.ivApp);

    }

    @Override
    public int getItemCount() {
        return appLists.size();
    }

    class AppListViewHolder extends RecyclerView.ViewHolder {
        TextView txtAppName;
        ImageView ivApp;
        LinearLayout cvApp;
        CardView card_view;

        public AppListViewHolder(View view) {
            super(view);
            txtAppName = (TextView) itemView.findViewById(R.id.txtName);
            ivApp = (ImageView) itemView.findViewById(R.id.imgLogo);
            // Looked up through the constructor argument, which after super(view) is the same view
            // as itemView.
            card_view = (CardView) view.findViewById(R.id.card_view);
            card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The URL string is parsed into a Uri and started as ACTION_VIEW. If no
                        // activity handles it, ActivityNotFoundException is thrown and caught
                        // below.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLists.get(getAdapterPosition()).getAppUrl())));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }

                }
            });

        }
    }
}
