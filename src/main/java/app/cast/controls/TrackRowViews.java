/*
 * Immutable pairing of a row's text label and radio button, both set once in the constructor.
 */
package app.cast.controls;

import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Holds the track row's views.
 */
public final class TrackRowViews {
    public final TextView label;
    public final RadioButton radioButton;

    public TrackRowViews(TextView label, RadioButton radioButton) {
        this.label = label;
        this.radioButton = radioButton;
    }
}
