/*
 * Plain view binding for the add-card screen. The constructor finds each view once, and callers
 * read the views as final fields; there are no variables or rebinds.
 */
package com.allara.metro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import metro.mobile.R;

/** View binding of layout/add_card (AddCardActivity). */
public class AddCardBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final View home;
    @NonNull public final View backgroundOverlay;
    @NonNull public final ImageView background;
    @NonNull public final View scanCardButton;
    @NonNull public final View scanCardLabel;
    /**
     * This wrapper shows the hint and any error for cardNumberTextField, while the typed number
     * itself lives in the field.
     */
    @NonNull public final TextInputLayout cardNumberLayout;
    @NonNull public final TextInputEditText cardNumberTextField;
    @NonNull public final Button addCardButton;
    @NonNull public final Button createCardButton;
    /**
     * The screen has three separate action buttons: add, create, and one for having no card.
     */
    @NonNull public final Button dontHaveCardButton;

    private AddCardBinding(@NonNull View root) {
        this.root = root;
        home = root.findViewById(R.id.home);
        backgroundOverlay = root.findViewById(R.id.background_overlay);
        background = root.findViewById(R.id.background);
        scanCardButton = root.findViewById(R.id.scan_card_button);
        scanCardLabel = root.findViewById(R.id.scan_card_label);
        cardNumberLayout = root.findViewById(R.id.card_number_layout);
        cardNumberTextField = root.findViewById(R.id.card_number_text_field);
        addCardButton = root.findViewById(R.id.add_card_button);
        createCardButton = root.findViewById(R.id.create_card_button);
        dontHaveCardButton = root.findViewById(R.id.dont_have_card_button);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static AddCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the caller must attach getRoot() itself.
        return new AddCardBinding(inflater.inflate(R.layout.add_card, null, false));
    }
}
