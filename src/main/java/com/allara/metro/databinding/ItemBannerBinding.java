/*
 * Binds a banner row: image and title are looked up once, and the banner variable is stored by
 * setBanner or by setVariable under BR.banner. bindVariables copies the banner's title into the
 * title view; the image is not set here.
 */
package com.allara.metro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.allara.metro.model.dto.BannerDTO;
import metro.mobile.BR;
import metro.mobile.R;

/** Binding of layout/item_banner: a home banner's image (BannerAdapter loads it) and title. */
public class ItemBannerBinding extends BaseDataBinding {
    @NonNull public final ImageView image;
    @NonNull public final TextView title;
    @Nullable private BannerDTO banner;

    public ItemBannerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        image = root.findViewById(R.id.image);
        title = root.findViewById(R.id.title);
    }

    @Nullable
    public BannerDTO getBanner() {
        return banner;
    }

    public void setBanner(@Nullable BannerDTO banner) {
        this.banner = banner;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false and leaves the stored banner as it was.
        if (variableId != BR.banner) {
            return false;
        }
        setBanner((BannerDTO) variable);
        return true;
    }

    @Override
    protected void bindVariables() {
        // A null banner clears the title.
        title.setText(banner != null ? banner.getTitle() : null);
    }
}
