/*
 * Base binding for a web page screen holding a progress bar, a toolbar and a WebView; a subclass
 * locates the three views, the constructor keeps them in public final fields, and no data
 * variables are declared here.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractWebViewBinding extends ViewDataBinding {

    public final ProgressBar progressBar;

    public final Toolbar toolbar;

    public final WebView webView;

    protected AbstractWebViewBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ProgressBar progressBar,
            Toolbar toolbar,
            WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
