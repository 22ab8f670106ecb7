package com.talbevel.app.uilib;

import android.os.Bundle;

/**
 * The progress graph of quiz marks: one chart page per course, like TalbevelUserProgressGraph
 * does for assignments.
 */
public class TalbevelUserQuizProgressGraph extends TalbevelUserProgressGraph {

    public static TalbevelUserQuizProgressGraph newInstance(String name, Bundle bundle) {
        TalbevelUserQuizProgressGraph fragment = new TalbevelUserQuizProgressGraph();
        Bundle args = new Bundle();
        args.putString("fragmentname", name);
        args.putBundle("parameters", bundle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getChartType() {
        return "Quiz";
    }
}
