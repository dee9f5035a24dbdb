/*
 * Holds the views of a main screen as public final fields, set once by a subclass constructor.
 * These are a bottom navigation view, two frame containers, two images, a header layout, a toolbar
 * and a title. The class is abstract and declares no inflate method, so a subclass must create
 * instances.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainActivityBinding2 extends ViewDataBinding {

    public final BottomNavigationView bottomNavigation;

    public final FrameLayout fragmentContainer;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final RelativeLayout headerLayout;

    public final Toolbar toolbar;

    public final FrameLayout frameContainer;

    public final TextView titleText;

    /**
     * Arguments are stored in the order given. The two FrameLayout parameters share a type, as do
     * the two ImageView parameters, so passing them swapped would compile and silently bind the
     * wrong views.
     */
    protected MainActivityBinding2(final Object bindingComponent, final View root,
                                   final int localFieldCount, final BottomNavigationView bottomNavigation,
                                   final FrameLayout fragmentContainer,
                                   final ImageView imageOne,
                                   final ImageView imageTwo,
                                   final RelativeLayout headerLayout,
                                   final Toolbar toolbar,
                                   final FrameLayout frameContainer,
                                   final TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.fragmentContainer = fragmentContainer;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.headerLayout = headerLayout;
        this.toolbar = toolbar;
        this.frameContainer = frameContainer;
        this.titleText = titleText;
    }

}
