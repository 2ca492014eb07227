// Stands in for EcoGallery: a horizontally scrolling gallery that centres the selected item,
// built on the framework's Gallery.
package ecogallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

@SuppressWarnings("deprecation")
public class EcoGallery extends EcoGalleryAdapterView<SpinnerAdapter> {

    private final Gallery gallery;

    public EcoGallery(Context context) {
        this(context, null);
    }

    public EcoGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        gallery = new Gallery(context);
        gallery.setSpacing((int) (10 * getResources().getDisplayMetrics().density));
        addView(gallery, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(SpinnerAdapter adapter) {
        gallery.setAdapter(adapter);
    }

    public void setGravity(int gravity) {
        gallery.setGravity(gravity);
    }

    public void setSelection(int position) {
        gallery.setSelection(position);
    }

    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(EcoGallery.this, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(EcoGallery.this);
            }
        });
    }
}
