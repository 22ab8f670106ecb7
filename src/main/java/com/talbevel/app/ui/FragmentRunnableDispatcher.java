/*
 * Wraps one of two static tasks on a TalbevelNewSupportFragment as a Runnable that can be posted
 * or scheduled. Kind 0 runs the support task, and any other kind runs the finalize calls.
 */
package com.talbevel.app.ui;

// Runs the fragment task selected by kind.
public final class FragmentRunnableDispatcher implements Runnable {
    public final int kind;
    public final TalbevelNewSupportFragment fragment;

    public FragmentRunnableDispatcher(TalbevelNewSupportFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                TalbevelNewSupportFragment.runSupportTask(fragment);
                break;

            default:
                TalbevelNewSupportFragment.runFinalizeCalls(fragment);

        }
    }
}
