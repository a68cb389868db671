/*
 * Robolectric tests check that the generated resource class, the manifest and the ad layouts
 * agree. Each test reads resources through the application Robolectric builds, either by
 * reflection over R's nested classes or through framework lookups.
 */
package com.ValnoRix.FuriousDrift;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void idsMatchResources() throws Exception {
    // Styleable is skipped because its fields are attribute arrays and indices, not identifiers
    // getIdentifier resolves; every other field name, looked up under its class's simple name as
    // type, must return the field's own int.
    for (Class<?> type : R.class.getClasses())
      for (Field f : type == R.styleable.class ? new Field[0] : type.getFields())
        assertEquals(f.getName(), app.getResources().getIdentifier(f.getName(), type.getSimpleName(), app.getPackageName()), f.getInt(null));
  }

  @Test
  public void manifestDescribesApp() throws Exception {
    var pm = app.getPackageManager();
    var info = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
    assertEquals(app.getString(R.string.app_name), info.loadLabel(pm).toString());
    assertEquals(R.drawable.app_icon, info.icon);
    assertEquals(R.drawable.app_banner, info.banner);
    assertEquals(R.style.UnityThemeSelector, info.theme);
    assertEquals(app.getResources().getInteger(R.integer.google_play_services_version), info.metaData.getInt("com.google.android.gms.version"));
  }

  @Test
  public void adLayoutsInflate() throws Exception {
    var root = new FrameLayout(app);
    // Every layout inflates into one shared root, so the check below passes when an id exists in
    // any of them.
    for (Field f : R.layout.class.getFields()) LayoutInflater.from(app).inflate(f.getInt(null), root);
    for (Field f : R.id.class.getFields())
      if (f.getName().startsWith("unityAds")) assertNotNull(f.getName(), root.findViewById(f.getInt(null)));
  }

  @Test
  public void loadingImageViewReadsItsEnum() {
    // The enum name in the attribute set must resolve to the asserted integer, not the default 0.
    assertEquals(2, app.obtainStyledAttributes(Robolectric.buildAttributeSet().addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height").build(),
        R.styleable.LoadingImageView).getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, 0));
  }
}
