/*
 * Shows a list of child rows followed by a single footer row for adding another child. Each entry
 * of kids is itself a list: index 0 is passed on as a user id and index 1 is shown as the name.
 * getItemViewType marks the footer as type 1 and child rows as type 2. onCreateViewHolder inflates
 * and wires the matching layout, and onBindViewHolder fills it. A child's picture is decoded from
 * the path given by the user folder lookup when that file exists, else from a bundled default
 * drawable, and Glide then puts it into the round image view.
 */
package app.ui.list;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.IndexedClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.talbevel.app.bean.UniversityDTO;
import com.talbevel.app.sync.syncmanager.GetUniversityListService;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

public final class KidsAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Raw list of rows; each row must be an ArrayList with a String id at index 0 and a
     * CharSequence name at index 1, or the casts in onBindViewHolder fail.
     */
    public final ArrayList kids;
    public final EventCallback listener;

    public KidsAdapter(Context context, ArrayList kids, EventCallback listener) {
        this.context = context;
        this.kids = kids;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra row for the "add child" footer
        return kids.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        ArrayList kids = this.kids;
        // The footer sits just past the last child, so with 3 kids positions 0 to 2 are type 2 and
        // position 3 is type 1.
        if (position == kids.size()) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        Context context = this.context;
        if (holder1 instanceof AddChildViewHolder) {
            AddChildViewHolder holder = (AddChildViewHolder) holder1;
            TextView label = holder.label;
            label.setText(context.getString(ResourceIds.string.add_child));
            // The whole footer row is the click target, and the listener keeps a reference to this
            // adapter.
            holder.itemView.setOnClickListener(new IndexedClickListener(this, 5));
        } else {
            KidViewHolder holder2 = (KidViewHolder) holder1;
            ArrayList values = this.kids;
            Object oneName = values.get(position);
            TextView nameText = holder2.kidName;
            nameText.setText((CharSequence) ((ArrayList) oneName).get(1));
            Object valuesOne = values.get(position);
            // The same row is read a second time here, now for its id, which picks the picture
            // location.
            String user = (String) ((ArrayList) valuesOne).get(0);
            String folder = ApplicationUtil.getUserFolderPath(user);
            File path = new File(folder);
            Bitmap data;
            boolean exists = path.exists();
            if (exists) {
                String displayUri = path.getAbsolutePath();
                // decodeFile returns null when the file cannot be decoded, and that case falls
                // through to the clearing branch below.
                data = BitmapFactory.decodeFile(displayUri);
            } else {
                Resources r = context.getResources();
                int isCat = ResourceIds.drawable.user_default;
                data = BitmapFactory.decodeResource(r, isCat);
            }
            // With no bitmap, any earlier Glide load into this recycled view is cancelled and the
            // image is emptied, so the row does not keep a previous child's picture.
            if (data != null) {
                RequestBuilder request = Glide.with(context).load(data);
                CircleImageView clove = holder2.kidImage;
                request.into(clove);
            } else {
                Glide.with(context).clear(holder2.kidImage);
                holder2.kidImage.setImageDrawable(null);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is left null for any view type other than 1 or 2.
        Object isNope = null;
        if (viewType == 2) {
            int resource = ResourceIds.layout.kids_list_item;
            Context mContext = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            boolean attachToRoot = false;
            // The parent is passed so that the layout parameters resolve, but the view is not
            // attached, because RecyclerView adds it itself.
            View view = inflater.inflate(resource, parent, attachToRoot);
            KidViewHolder holder = new KidViewHolder(view);
            int id = ResourceIds.id.kidsImage;
            View accessory = view.findViewById(id);
            CircleImageView imageView = (CircleImageView) accessory;
            holder.kidImage = imageView;
            int nameId = ResourceIds.id.kidsName;
            View theTextView = view.findViewById(nameId);
            TextView theTextView2 = (TextView) theTextView;
            holder.kidName = theTextView2;
            isNope = holder;
        } else if (viewType == 1) {
            Context context = parent.getContext();
            int byteSize = ResourceIds.layout.kid_list_footer;
            LayoutInflater item = LayoutInflater.from(context);
            View bytes = item.inflate(byteSize, parent, false);
            AddChildViewHolder isKeeper = new AddChildViewHolder(bytes);
            // The footer layout reuses the kidsImage and kidsName ids of the row layout, but here
            // the image is only tinted and the text becomes the label.
            int chatterId = ResourceIds.id.kidsImage;
            View elite = bytes.findViewById(chatterId);
            ImageView chatter = (ImageView) elite;
            int isdn = ResourceIds.id.kidsName;
            View element = bytes.findViewById(isdn);
            TextView nameView = (TextView) element;
            isKeeper.label = nameView;
            // Tint the footer icon with the organisation's secondary colour
            UniversityDTO glummy = GetUniversityListService.getSavedUniversity(bytes.getContext());
            String trueBlood = glummy.getUniversityColor().getUniversity_secondary_colors();
            // Color.parseColor throws IllegalArgumentException if the saved colour string is not
            // in a format it accepts, and that aborts holder creation.
            int color = Color.parseColor(trueBlood);
            Drawable characters = chatter.getBackground();
            PorterDuff.Mode score = PorterDuff.Mode.SRC_IN;
            // SRC_IN keeps the background's shape and alpha and replaces its colours with the
            // given one.
            characters.setColorFilter(color, score);
            isNope = isKeeper;
        }
        return (RecyclerView.ViewHolder) isNope;
    }
}
