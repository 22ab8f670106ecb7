package viewmodel;

import androidx.databinding.ObservableField;

import model.CommunityState;

/**
 * The community detail screen's model: the community shown (detail) and whether the user has
 * joined it (joined); the screen rebinds when either is set.
 */
public class CommunityDetailViewModel {
    public ObservableField<CommunityState> detail;
    public ObservableField<Boolean> joined;
}
