package app;

import android.support.v4.app.Fragment;

import java.lang.reflect.Field;

/**
 * Support-v4 fragment base that drops its child FragmentManager on detach, so nested fragments
 * get a fresh one when the fragment is attached again.
 */
public class FixedSupportV4BugFragment extends Fragment {

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
