/*
 * Inflates the login layout, wraps it in ProgressFormBinding and checks that two successive
 * LoginViewState values reach the email, password and progress views.
 */
package app.binding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.login.LoginViewState;
import com.smile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The login screen's binding shows the LoginViewState it is given once the bindings run. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgressFormBindingTest {

    @Test
    public void loginFormShowsTheStateItIsGiven() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.login_fragment, null);
        // Builds the binding directly on the inflated root with no component, instead of going
        // through DataBindingUtil.
        ProgressFormBinding binding = new ProgressFormBinding(null, root);
        // The progress view is found by position, as the third child of the root's first child, so
        // reordering the layout breaks this line.
        View progress = ((ViewGroup) ((ViewGroup) root).getChildAt(0)).getChildAt(2);

        LoginViewState loading = new LoginViewState("ann@example.com", "secret", false);
        loading.setLoading(true);
        binding.setForm(loading);
        // Applies the pending bindings now; without executePendingBindings the views would not yet
        // show the new state.
        binding.executePendingBindings();
        assertEquals("ann@example.com", binding.emailInput.getText().toString());
        assertEquals("secret", binding.passwordInput.getText().toString());
        assertEquals(View.VISIBLE, progress.getVisibility());

        binding.setForm(new LoginViewState("bob@example.com", "", false));
        binding.executePendingBindings();
        assertEquals("bob@example.com", binding.emailInput.getText().toString());
        assertEquals(View.GONE, progress.getVisibility());
    }
}
