/*
 * Sets one shared click listener on each child view as the RecyclerView attaches it, and forwards
 * every tap to the registered listener. Create it with addTo, then call setOnItemClickListener;
 * taps before that are dropped.
 */
package shimmer.photo.labeffect.devani.ads;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Hands a tap on an item view of a RecyclerView to the listener, with the item's adapter position.
 */
public class Ads_ClickManager {
    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // The position is looked up at tap time, so it follows items that have moved; it
                // can be RecyclerView.NO_POSITION (-1) for a view that is being removed.
                onItemClickListener.onItemClicked(recyclerView, recyclerView.getChildAdapterPosition(v), v);
            }
        }
    };

    private Ads_ClickManager(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(onClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static Ads_ClickManager addTo(RecyclerView recyclerView) {
        return new Ads_ClickManager(recyclerView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
