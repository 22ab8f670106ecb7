package app.tasks;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.TestSessionAdapter;

/**
 * Work posted to a list row's view, run once the row is laid out. Kind 3: the session row tells the
 * adapter's enroll callback its measured height, so the screen can size the list that holds it.
 */
public final class PostTask implements Runnable {
    public final Object owner;
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public final int kind;

    public PostTask(Object owner, RecyclerView.ViewHolder holder, int position, int kind) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                TestSessionAdapter adapter = (TestSessionAdapter) owner;
                if (adapter.enrollCallback != null) {
                    adapter.enrollCallback.HeightChange(position, holder.itemView.getHeight());
                }
                return;
            }
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
