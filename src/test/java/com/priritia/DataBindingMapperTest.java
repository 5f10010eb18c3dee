package com.priritia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.priritia.databinding.SignInDialogBinding;
import com.priritia.databinding.SignInDialogBindingImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * DataBindingUtil finds the app's mapper (androidx.databinding.DataBinderMapperImpl -> com.priritia.DataBinderMapperImpl),
 * which turns a mapped layout id into its *BindingImpl holding the layout's views.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingMapperTest {

  @Test
  public void inflatingAMappedLayoutGivesItsBindingImplWithItsViews() {
    // The app mapper compiles once every binding class it names is in the build.
    assumeTrue("app data-binding mapper not in the build yet", classPresent("androidx.databinding.DataBinderMapperImpl"));
    LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    // A null parent with attach false leaves the inflated root detached, so getRoot() is the
    // layout's own top view.
    ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.sign_in_dialog, null, false);

    // Checked before the cast so a wrong mapper fails as an assertion, not as a
    // ClassCastException.
    assertTrue(binding instanceof SignInDialogBindingImpl);
    SignInDialogBinding dialog = (SignInDialogBinding) binding;
    // The binding's layout field must be the root view object itself, not another view.
    assertSame(binding.getRoot(), dialog.layout);
    assertEquals(R.id.coin_tv, dialog.coinTv.getId());
    assertEquals(R.id.confirm, dialog.confirm.getId());
    assertEquals(R.id.iv_bg, dialog.ivBg.getId());
  }

  private static boolean classPresent(String name) {
    try {
      // With initialize false only presence is checked, so none of the mapper's static
      // initializers run here.
      Class.forName(name, false, DataBindingMapperTest.class.getClassLoader());
      return true;
    } catch (ClassNotFoundException e) {
      return false;
    }
  }
}
