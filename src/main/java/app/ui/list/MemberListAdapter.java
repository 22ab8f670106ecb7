/*
 * Binds Member objects from an observable list to member rows and offers filtering through
 * ListFilter. The context field is set while holders are created. Each bind passes into the row
 * binding the member, the row index as the msg view's tag, the member's detail tag, and the
 * adapter itself.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.R;
import com.talbevel.app.ui.databinding.MemberItemBinding;

import java.util.List;

import app.session.Member;

public final class MemberListAdapter extends RecyclerView.Adapter implements Filterable {

    public Context context;
    /**
     * The elements are cast to Member when bound. A null list reports zero items.
     */
    public final ObservableArrayList members;

    @Override
    public final Filter getFilter() {
        // Every call builds a new ListFilter in mode 1. Filters are never reused between
        // calls.
        return new ListFilter(this,1);
    }

    public MemberListAdapter(ObservableArrayList members) {
        this.members = members;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_item, parent, false);
        this.context = parent.getContext();
        MemberViewHolder holder = new MemberViewHolder(view);
        // DataBindingUtil.bind attaches the generated binding to the inflated view, and the holder
        // keeps it for every later bind.
        holder.binding = (MemberItemBinding) DataBindingUtil.bind(view);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        MemberViewHolder holder = (MemberViewHolder) viewHolder;
        Member member = (Member) this.members.get(i2);
        holder.binding.setMemberObj(member);
        // The index stored as a tag lets code that reads the msg view know the row's position at
        // bind time.
        holder.binding.msg.setTag(i2);
        holder.binding.memberDetail.setTag(member.memberDetailTag);
        holder.binding.setMemberListAdapter(this);
        // Pending bindings run now, so a recycled row shows this member at once rather than on a
        // later frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public final int getItemCount() {
        List<Member> list = this.members;
        return list == null ? 0 : list.size();
    }
}
