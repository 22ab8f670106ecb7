package state;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import model.User;

/**
 * The community member list: its members, and the visibility of the "no members" text.
 */
public class UserListState {

    public final ObservableArrayList<User> userObservableArrayList = new ObservableArrayList<>();
    public final ObservableField<Integer> showMsg = new ObservableField<>();
}
