/*
 * Shows category entries as grid cells, each with a name and a picture fetched over the network.
 * The constructor keeps the caller's list and an inflater, onCreateViewHolder inflates one cell
 * per holder, and onBindViewHolder fills that cell from the entry at the given position.
 */
package shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.Model.Category.Datum;
import shimmer.photo.labeffect.devani.R;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {



    /**
     * The constructor replaces this empty list with the caller's list. The item count and binding
     * read it by position.
     */
    ArrayList<Datum> Getalldatalist = new ArrayList<>();


    private final LayoutInflater layoutInflater;

    public Context context;

    /**
     * The inflater is taken from the given context once and reused for every holder.
     */
    public CategoryAdapter(ArrayList<Datum> datalist, Context context ) {
        this.Getalldatalist = datalist;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        return new ViewHolder(layoutInflater.inflate(R.layout.single_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        viewHolder.text.setVisibility(View.VISIBLE);
        viewHolder.text.setText(Getalldatalist.get(position).getName());
        Picasso picasso = Picasso.with(context);
        // The address is plain concatenation: a prefix "P" and an image value "a.png" load
        // "Pa.png". The same placeholder stays in the cell both while loading and after a failed
        // load.
        picasso.load(context.getResources().getString(R.string.imageurl) + (Getalldatalist.get(position).getImage())).placeholder(R.drawable.placeholder).
                error(R.drawable.placeholder).
                into(viewHolder.image);

    }

    @Override
    public int getItemCount() {
        return Getalldatalist.size();
    }

    /**
     * Returns the entry at a position and throws IndexOutOfBoundsException outside 0 to size minus
     * 1.
     */
    private Datum getItem(int position) {
        return Getalldatalist.get(position);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.singleimage);
            text = itemView.findViewById(R.id.text);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("", "");
                }
            });


        }
    }


}
