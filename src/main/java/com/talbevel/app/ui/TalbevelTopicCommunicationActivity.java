/*
 * Shows a vertical card list in a RecyclerView, set up through fragment-style arguments and
 * lifecycle calls. newInstance stores a screen name and a parameters bundle as arguments, and
 * onCreate reads them back into fragmentIdentifier and inputBundle. onCreateView inflates the
 * layout, attaches a LinearLayoutManager and a CardAdapter and looks up the bottom bar.
 * CardAdapter starts with twelve new NatureItem entries, so the list gets twelve rows of the same
 * item layout. The remaining lifecycle overrides only call through to the superclass.
 */
package com.talbevel.app.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.bean.NatureItem;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;

import java.util.ArrayList;
import java.util.List;

public class TalbevelTopicCommunicationActivity extends TalbevelModuleSearchImplActivity {
    /**
     * The keys "fragmentname" and "parameters" must match the ones onCreate reads. bundle is
     * stored as given, null included.
     */
    public static TalbevelTopicCommunicationActivity newInstance(String fragmentName,
                                                               Bundle bundle) {

        TalbevelTopicCommunicationActivity topicCommunicationFragment = new TalbevelTopicCommunicationActivity();
        Bundle mBundle = new Bundle();
        mBundle.putString("fragmentname", fragmentName);
        mBundle.putBundle("parameters", bundle);
        topicCommunicationFragment.setArguments(mBundle);
        return topicCommunicationFragment;
    }

    /**
     * An inner, non-static class, so each adapter holds a reference to the enclosing screen
     * object.
     */
    @SuppressLint("NewApi")
    public class CardAdapter extends
            RecyclerView.Adapter<CardAdapter.ViewHolder>  {
        List<NatureItem> mItems;
        /**
         * Builds an animator without starting it; the caller must start it. Each frame it sets
         * summary's layout height to the current value, so going from 0 to 200 grows the view from
         * nothing to 200 pixels.
         */
        private ValueAnimator slideAnimator(int start, int end, final View summary) {

            ValueAnimator animator = ValueAnimator.ofInt(start, end);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    //Update Height
                    int value = (Integer) valueAnimator.getAnimatedValue();

                    // Calling setLayoutParams again, rather than only changing the height field,
                    // makes the view request a new layout on each frame.
                    ViewGroup.LayoutParams layoutParams = summary.getLayoutParams();
                    layoutParams.height = value;
                    summary.setLayoutParams(layoutParams);
                }
            });
            return animator;
        }
        /**
         * Fills the list with twelve default NatureItem objects, and getItemCount reports that
         * size.
         */
        public CardAdapter() {
            mItems = new ArrayList<NatureItem>();

            NatureItem natureItem = new NatureItem();
            mItems.add(natureItem);

            natureItem = new NatureItem();
            mItems.add(natureItem);

            natureItem = new NatureItem();
            mItems.add(natureItem);

            natureItem = new NatureItem();
            mItems.add(natureItem);

            natureItem = new NatureItem();
            mItems.add(natureItem);

            natureItem = new NatureItem();
            mItems.add(natureItem);

            natureItem = new NatureItem();
            mItems.add(natureItem);

            natureItem = new NatureItem();
            mItems.add(natureItem);

            natureItem = new NatureItem();
            mItems.add(natureItem);

            natureItem = new NatureItem();
            mItems.add(natureItem);

            natureItem = new NatureItem();
            mItems.add(natureItem);

            natureItem = new NatureItem();
            mItems.add(natureItem);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates against parent without attaching, because RecyclerView adds the row view
            // itself.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.talbevel_topic_communication_list_item, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder   {
            public TextView tvNature;
            public TextView tvDesNature;
            public ImageView imgThumbnail;

            public ViewHolder(View v) {
                super(v);
            }
        }
    }

    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView.Adapter mAdapter;
    RecyclerView mRecyclerView;
    String fragmentIdentifier;
    Bundle inputBundle;
    LinearLayout bottom;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance across configuration changes, so fields such as fragmentIdentifier
        // and inputBundle survive recreation of the host.
        setRetainInstance(true);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, both fields stay null, for example when the object is built directly
        // instead of through newInstance.
        if (getArguments() != null) {
            fragmentIdentifier = getArguments().getString("fragmentname");
            inputBundle = getArguments().getBundle("parameters");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_communication, container, false);


        mRecyclerView = (RecyclerView) view.findViewById(R.id.card_recycler_view);
        // Tells RecyclerView that changes to the items never resize the list itself, which lets it
        // skip some layout passes.
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new CardAdapter();
        mRecyclerView.setAdapter(mAdapter);
        bottom = (LinearLayout) view.findViewById(R.id.bottom);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
