package com.talbevel.app.ui;

import androidx.databinding.ObservableField;

/**
 * The model of general_layout: the one text that its text view shows.
 */
public class DemoViewModel {
    public ObservableField<String> text = new ObservableField<>();
}
