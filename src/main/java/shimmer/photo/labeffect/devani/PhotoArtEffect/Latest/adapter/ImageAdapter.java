/*
 * Feeds a grid with drawable resource ids and shows each one as a circle-cropped thumbnail through
 * Picasso. Each getView call inflates a new cell, stores a new holder in both the shared field and
 * the cell's tag, and starts the image load.
 */
package shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import shimmer.photo.labeffect.devani.R;

public class ImageAdapter extends BaseAdapter {
    private Context context;
    /**
     * Each entry is a resource id passed to Picasso's load, and the array length is the item
     * count.
     */
    private final Integer[] mThumbIds;
    ViewHolderItem viewHolder;

    public ImageAdapter(Context context, Integer[] mThumbIds) {
        this.context = context;
        this.mThumbIds = mThumbIds;
    }

    @Override
    public int getCount() {
        return mThumbIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Both getItem and getItemId return constants (null and 0), so a position can only be
        // matched to its image through the id array.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewHolder = new ViewHolderItem();
        // With a null root, the inflater does not apply the layout's root layout parameters from
        // the parent.
        View gridView = layoutInflater.inflate(R.layout.edit_grid_item, null);
        viewHolder.imageView = (ImageView) gridView.findViewById(R.id.img_theme);
        gridView.setTag(viewHolder);

        Picasso.with(context)
                .load(mThumbIds[position])
                .transform(new CropCircleTransformation())
                .placeholder(R.drawable.round_placeholder)
                .into(viewHolder.imageView);
        return gridView;
    }




    static class ViewHolderItem{
        ImageView imageView;
    }
}
