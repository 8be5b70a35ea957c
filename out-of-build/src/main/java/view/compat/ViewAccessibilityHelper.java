/*
 * Static helpers that carry View accessibility behavior across Android API levels, using platform
 * calls on newer levels and reflection or view tags on older ones. getAccessibilityDelegate reads
 * a view's current delegate, and setDelegate uses it to decide whether to install a fresh holder.
 * announceContentChange sends the pane or content change event a view needs. The pane title comes
 * from the platform on API 28 and above and from tag 2131230916 below that. setTooltipText passes
 * that same tag id to ViewTagKey and registers the shared listener to track the view's visibility.
 */
package view.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import java.lang.reflect.Field;
import java.util.List;

public abstract class ViewAccessibilityHelper {
    /**
     * Reflective handle to View's delegate field, looked up on first use and then reused.
     */
    public static Field delegateField;

    /**
     * Set by any failure of the reflective lookup or read; while true, lookups below API 29 return
     * null without retrying.
     */
    public static boolean delegateLookupFailed;

    /**
     * One listener shared by every view passed to setTooltipText; it keeps each view's last
     * visibility in visibilityByView.
     */
    public static final ViewAttachListener listener = new ViewAttachListener();

    public static View.AccessibilityDelegate getAccessibilityDelegate(View view) {
        // From API 29 the platform getter is used and the reflective cache is never touched.
        if (Build.VERSION.SDK_INT >= 29) {
            return ViewApi29.getAccessibilityDelegate(view);
        }
        if (!delegateLookupFailed) {
            // Before API 29 the delegate is only reachable through the private field.
            try {
                if (delegateField == null) {
                    Field field = View.class.getDeclaredField("mAccessibilityDelegate");
                    delegateField = field;
                    field.setAccessible(true);
                }
                Object o = delegateField.get(view);
                // A null field, or a value of any other type, gives null.
                if (o instanceof View.AccessibilityDelegate) {
                    return (View.AccessibilityDelegate) o;
                }
                return null;
            } catch (Throwable th) {
                // Any Throwable, such as a missing field or denied access, disables the reflective
                // path until the flag is reset.
                delegateLookupFailed = true;
                return null;
            }
        }
        return null;
    }

    public static void announceContentChange(View view, int i) {
        // Nothing is sent while accessibility is off, so no event is obtained.
        AccessibilityManager accessibilityManager = (AccessibilityManager) view.getContext().getSystemService("accessibility");
        if (!accessibilityManager.isEnabled()) {
            return;
        }
        int i2 = Build.VERSION.SDK_INT;
        CharSequence accessibilityPaneTitle;
        if (i2 >= 28) {
            accessibilityPaneTitle = ViewApi28.getAccessibilityPaneTitle(view);
        } else {
            Object tag = view.getTag(2131230916);
            accessibilityPaneTitle = tag instanceof CharSequence ? (CharSequence) tag : null;
        }
        // A view counts as a visible pane only when it has a title, is shown and has window
        // visibility 0 (VISIBLE).
        boolean paneVisible = (accessibilityPaneTitle != null) && view.isShown() && view.getWindowVisibility() == 0;
        // Views with no live region (0) that are not visible panes take this branch; a live region
        // or a visible pane goes to the else branch.
        if (view.getAccessibilityLiveRegion() == 0 && !paneVisible) {
            // Change type 32 becomes a window-state event (also 32) carrying the title. For
            // example, a hidden pane with i=32 sends that event, while i=1 goes to the parent as a
            // subtree change.
            if (i == 32) {
                AccessibilityEvent obtain2 = AccessibilityEvent.obtain();
                view.onInitializeAccessibilityEvent(obtain2);
                obtain2.setEventType(32);
                obtain2.setContentChangeTypes(i);
                obtain2.setSource(view);
                view.onPopulateAccessibilityEvent(obtain2);
                List<CharSequence> text = obtain2.getText();
                CharSequence title = null;
                if (i2 >= 28) {
                    title = ViewApi28.getAccessibilityPaneTitle(view);
                } else {
                    Object tag = view.getTag(2131230916);
                    if (tag instanceof CharSequence) {
                        title = (CharSequence) tag;
                    }
                }
                // The title is appended after the view's own populated text, even when it is null.
                text.add(title);
                accessibilityManager.sendAccessibilityEvent(obtain2);
            } else if (view.getParent() != null) {
                ViewParent parent = view.getParent();
                // Some ViewParent implementations lack this method; the AbstractMethodError is
                // logged and the change is dropped.
                try {
                    parent.notifySubtreeAccessibilityStateChanged(view, view, i);
                } catch (AbstractMethodError e) {
                    Log.e("ViewCompat", view.getParent().getClass().getSimpleName().concat(" does not fully implement ViewParent"), e);
                }
            }
        } else {
            AccessibilityEvent obtain = AccessibilityEvent.obtain();
            // Example: a visible pane with i=16 sends type 32 with its title, while a live-region
            // view that is not a visible pane sends type 2048 with no text.
            obtain.setEventType(paneVisible ? 32 : 2048);
            obtain.setContentChangeTypes(i);
            if (paneVisible) {
                List<CharSequence> text = obtain.getText();
                CharSequence title = null;
                if (i2 >= 28) {
                    title = ViewApi28.getAccessibilityPaneTitle(view);
                } else {
                    Object tag = view.getTag(2131230916);
                    if (tag instanceof CharSequence) {
                        title = (CharSequence) tag;
                    }
                }
                text.add(title);
                // Importance 0 (auto) is raised to 1 (yes) before the pane event goes out.
                if (view.getImportantForAccessibility() == 0) {
                    view.setImportantForAccessibility(1);
                }
            }
            // The unchecked send is used because the enabled check was already done at the top.
            view.sendAccessibilityEventUnchecked(obtain);
        }
    }

    public static void applyAttributes(View view, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int styleAttr) {
        // Below API 29 this does nothing; from 29 the attribute data is saved with 0 as the final
        // argument.
        if (Build.VERSION.SDK_INT >= 29) {
            ViewApi29.saveAttributeDataForStyleable(view, context, iArr, attributeSet, typedArray, styleAttr, 0);
        }
    }

    public static void setDelegate(View view, ViewDelegateHolder viewHolder) {
        // A null holder still becomes a fresh ViewDelegateHolder when the current delegate is a
        // ViewDelegateProvider; otherwise null clears the delegate.
        if (viewHolder == null && getAccessibilityDelegate(view) instanceof ViewDelegateProvider) {
            viewHolder = new ViewDelegateHolder();
        }
        // Importance 0 is raised to 1 whether or not a delegate ends up set.
        if (view.getImportantForAccessibility() == 0) {
            view.setImportantForAccessibility(1);
        }
        view.setAccessibilityDelegate(viewHolder == null ? null : viewHolder.bridge);
    }

    public static void setTooltipText(View view, CharSequence charSequence) {
        new ViewTagKey(2131230916, CharSequence.class, 8, 28, 0).set(view, charSequence);
        ViewAttachListener viewHolder = listener;
        // Non-null text records the view's current visibility and registers for attach changes,
        // and for global layout if already attached; null removes the entry and both
        // registrations.
        if (charSequence != null) {
            viewHolder.visibilityByView.put(view, Boolean.valueOf(view.isShown() && view.getWindowVisibility() == 0));
            view.addOnAttachStateChangeListener(viewHolder);
            if (view.isAttachedToWindow()) {
                view.getViewTreeObserver().addOnGlobalLayoutListener(viewHolder);
            }
        } else {
            viewHolder.visibilityByView.remove(view);
            view.removeOnAttachStateChangeListener(viewHolder);
            view.getViewTreeObserver().removeOnGlobalLayoutListener(viewHolder);
        }
    }
}
