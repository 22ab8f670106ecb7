package app.questionview;

import android.view.ViewGroup;

/**
 * Layout params with a row span and a column span of one
 */

public final class GridLayoutParams extends ViewGroup.MarginLayoutParams
{
    public final int rowSpan ;
    public final int columnSpan;

    public GridLayoutParams()
    {
        super(0,0);
        rowSpan = 1;
        columnSpan = 1;
    }
}
