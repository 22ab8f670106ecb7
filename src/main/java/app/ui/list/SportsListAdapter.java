/*
 * Shows a list of sports: each row inflates the sport list item layout through data binding and
 * gets the matching SportsInterestDTO set as its binding model.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talbevel.app.R;
import com.talbevel.app.bean.SportsInterestDTO;
import com.talbevel.app.ui.databinding.SportListItemBinding;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class SportsListAdapter extends RecyclerView.Adapter {

   /**
    * Must be assigned before the list is drawn, because getItemCount reads its size with no null
    * check; each element is cast to SportsInterestDTO on bind.
    */
   public ArrayList sports;//sports model list


public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    SportListItemBinding binding =
            (SportListItemBinding) DataBindingUtil
                    .inflate(LayoutInflater.from(
                            viewGroup
                                    .getContext()),
                            R.layout.sport_list_item, viewGroup, false);
    // The binding is stored on the holder so onBindViewHolder can set a new model on a recycled
    // row without inflating again.
    SportViewHolder holder = new SportViewHolder(binding.getRoot());
    holder.binding = binding;
    return holder;
}

    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        SportViewHolder holder = (SportViewHolder) rawHolder;
        SportsInterestDTO sport = (SportsInterestDTO) this.sports.get(position);
        holder.binding.setModel(sport);
    }


    public int getItemCount() {
        return this.sports.size();
    }
}
