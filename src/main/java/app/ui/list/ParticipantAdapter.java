/*
 * RecyclerView adapter for a participant list whose items are string lists: index 0 is an id, 1 an
 * image file reference and 2 the display name. Each bound row shows the name and a profile picture
 * loaded from the participant folder on disk, with a bundled default drawable as fallback. Each
 * row also gets a ListItemActionListener of kind 7. currentBitmap is shared across binds and holds
 * the image decoded for the latest row.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.ui.R;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.util.ArrayList;

public final class ParticipantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final String categoryName;
    /**
     * Reset to null at the start of each bind's image step, so it is only meaningful during that
     * bind.
     */
    public Bitmap currentBitmap;
    public final String subtitle;
    public final ArrayList items;

    public ParticipantAdapter(Context context, ArrayList items, String categoryName, String subtitle) {
        this.context = context;
        this.items = items;
        this.categoryName = categoryName;
        this.subtitle = subtitle;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Views are looked up once here and stored on the holder, so binding does not search the
        // view tree again.
        View view = LayoutInflater.from(this.context).inflate(R.layout.partipant_list_layout, parent, false);
        ParticipantViewHolder holder = new ParticipantViewHolder(view);
        holder.avatar = view.findViewById(R.id.profilePic);
        holder.nameText = view.findViewById(R.id.participantName);
        holder.container = view.findViewById(R.id.list_if_layout);
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        ParticipantViewHolder holder = (ParticipantViewHolder) viewHolder;

        // A null or empty item list skips binding entirely.
        if (this.items != null) {
            if (this.items.size() > 0) {
                // A null or empty name clears the text instead of leaving a recycled row's name in
                // place.
                if (((ArrayList) this.items.get(position)).get(2) != null && !((String) ((ArrayList) this.items.get(position)).get(2)).equalsIgnoreCase("")) {
                    holder.nameText.setText((CharSequence) ((ArrayList) this.items.get(position)).get(2));
                } else {
                    holder.nameText.setText("");
                }
                this.currentBitmap = null;
                if ((((ArrayList) this.items.get(position)).get(1)) != null && !((String) ((ArrayList) this.items.get(position)).get(1)).equalsIgnoreCase("")) {
                    try {
                        // A separator is prepended before basePath, and the id is joined to the
                        // file name with no separator, e.g. id 12 and name pic.png give
                        // .../participant/12pic.png.
                        String absoluteImagePath = File.separator
                                + DBAdapter.basePath
                                + File.separator
                                + ApplicationConstant.FOLDER_NAME
                                + File.separator
                                + "participant"
                                + File.separator
                                + (String) ((ArrayList) this.items.get(position)).get(0)
                                + ApplicationUtil.getFileNameWithExt((String) ((ArrayList) this.items.get(position)).get(1));
                        File absoluteImg = new File(absoluteImagePath);
                        if (absoluteImg.exists()) {
                            this.currentBitmap = ApplicationUtil.getProfileBitmap(absoluteImg);
                        }
                    } catch (Exception e) {
                        ApplicationUtil.loggerInfo(e);
                        e.printStackTrace();
                        this.currentBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.default_profile_ic_new);
                    }
                    if (this.currentBitmap != null) {
                        holder.avatar.setImageBitmap(this.currentBitmap);
                    } else {
                        Bitmap bit = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.default_profile_ic_new);
                        holder.avatar.setImageBitmap(bit);
                    }
                } else {
                    Bitmap bit = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.default_profile_ic_new);
                    holder.avatar.setImageBitmap(bit);
                }

                // Kind 7 selects the action in ListItemActionListener; the position is captured
                // now, so it is the row's position at bind time.
                holder.container.setOnClickListener(new ListItemActionListener(this, position, 7));
            }
        }
    }
}
