/*
 * Binds a list of EcocashModel items to rows inflated from row_ecocash, holding the caller's list
 * and reading it on every bind and count. Each bound row gets a click listener, but only the row
 * whose image is the paymerchant drawable does anything: it opens DialogPayMerchantFirst under the
 * tag MyCustomDialog.
 */
package tino.varconn.com.instantecocash.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tino.varconn.com.instantecocash.EcocashModel;
import tino.varconn.com.instantecocash.MainActivity;
import tino.varconn.com.instantecocash.R;
import tino.varconn.com.instantecocash.dialogs.zwl.paymerchant.DialogPayMerchantFirst;

/**
 * Shows each service as a row with its image and name. The Pay Merchant row opens the first
 * merchant payment dialog.
 */
public class EcocashAdapterUsd extends RecyclerView.Adapter<EcocashAdapterUsd.ViewHolder> {
    private List<EcocashModel> ecocash;

    public EcocashAdapterUsd(List<EcocashModel> ecocash) {
        this.ecocash = ecocash;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ecocash, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final EcocashModel model = ecocash.get(position);
        holder.name.setText(model.name);
        holder.image.setImageResource(model.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Rows are told apart by image resource, not by name or position, and every other
                // row ignores the tap.
                if (model.image == R.drawable.paymerchant) {
                    // The cast needs the list to be hosted in MainActivity. PayMerchantTest looks
                    // the dialogs up by this tag.
                    new DialogPayMerchantFirst().show(((MainActivity) view.getContext()).getSupportFragmentManager(), "MyCustomDialog");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return ecocash.size();
    }

    /**
     * Finds the two child views once per inflated row, so binding does not search the row again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView image;

        ViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.name);
            image = v.findViewById(R.id.image);
        }
    }
}
