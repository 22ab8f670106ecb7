package offlinedata;

import seekoptions.SeekOption;

/** Told which seek option (a chapter or marked point) was picked in a list; null when none was. */
public interface OptionSelectedListener {
    void onOptionSelected(SeekOption option);
}
