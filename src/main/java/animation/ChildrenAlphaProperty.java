package animation;

import android.util.Property;
import android.view.ViewGroup;

import com.syrotix.minipod.R;

/**
 * An alpha property for ViewGroup children. The value is kept in a tag on the ViewGroup and
 * applied to every child.
 */
public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

  public static final Property<ViewGroup, Float> CHILDREN_ALPHA =
      new ChildrenAlphaProperty("childrenAlpha");

  public ChildrenAlphaProperty(String name) {
    super(Float.class, name);
  }

  @Override
  public Float get(ViewGroup object) {
    // The tag holds the last value passed to set().
    Float alpha = (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
    if (alpha != null) {
      return alpha;
    }

    // Reads as fully opaque until set() has run at least once.
    return Float.valueOf(1f);
  }

  @Override
  public void set(ViewGroup object, Float value) {
    // The value is stored on the parent, so get() works even with no children. Children added
    // later are not updated until the next set().
    object.setTag(R.id.mtrl_internal_children_alpha_tag, value);

    int childCount = object.getChildCount();
    for (int i = 0; i < childCount; i++) {
      object.getChildAt(i).setAlpha(value);
    }
  }
}
