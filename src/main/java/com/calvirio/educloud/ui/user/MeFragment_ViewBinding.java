/*
 * Binds a MeFragment to its layout. Twelve views go into the fragment's fields, among them the
 * avatar, the user text fields, the tab layout, the view pager, and separate logged-in and
 * not-logged-in layouts. Taps on six views reach the fragment's lowercase onClick. unbind nulls
 * all twelve fields, detaches the six listeners held in private fields and clears target last, so
 * it can run only once.
 */
package com.calvirio.educloud.ui.user;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.base.view.fresco.SimpleImageView;
import com.calvirio.educloud.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  private View imageUserAvatarView;

  private View imageMoreView;

  private View imageMoreAboutView;

  private View textNoAccountView;

  private View layoutNotLoginView;

  private View textLoginView;

  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The avatar's id is image_user_avatar while the field is imageAvatar, and the private holder
    // is named after the id. The view must be a SimpleImageView or castView throws.
    view = Utils.findRequiredView(source, R.id.image_user_avatar, "field 'imageAvatar' and method 'onClick'");
    target.imageAvatar = Utils.castView(view, R.id.image_user_avatar, "field 'imageAvatar'", SimpleImageView.class);
    imageUserAvatarView = view;
    // Unlike the login screens, this fragment's handler is the lowercase onClick, and every
    // listener here calls that one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textId = Utils.findRequiredViewAsType(source, R.id.text_id, "field 'textId'", TextView.class);
    target.textSchool = Utils.findRequiredViewAsType(source, R.id.text_school, "field 'textSchool'", TextView.class);
    target.textClass = Utils.findRequiredViewAsType(source, R.id.text_class, "field 'textClass'", TextView.class);
    // The tab layout and view pager are found as SlidingTabLayout and ViewPager. Both are
    // required, so a layout without them fails at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.image_more, "field 'imageMore' and method 'onClick'");
    target.imageMore = Utils.castView(view, R.id.image_more, "field 'imageMore'", ImageView.class);
    imageMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_more_about, "field 'imageMoreAbout' and method 'onClick'");
    target.imageMoreAbout = Utils.castView(view, R.id.image_more_about, "field 'imageMoreAbout'", ImageView.class);
    imageMoreAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_no_account, "field 'textNoAccount' and method 'onClick'");
    target.textNoAccount = Utils.castView(view, R.id.text_no_account, "field 'textNoAccount'", TextView.class);
    textNoAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_logined and layout_not_login are both bound, but only the second also takes taps, so
    // the whole not-logged-in panel acts as one tappable area.
    target.layoutLogined = Utils.findRequiredViewAsType(source, R.id.layout_logined, "field 'layoutLogined'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_not_login, "field 'layoutNotLogin' and method 'onClick'");
    target.layoutNotLogin = Utils.castView(view, R.id.layout_not_login, "field 'layoutNotLogin'", RelativeLayout.class);
    layoutNotLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // text_login is click-only with no field. It and layout_not_login both reach onClick, which
    // must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.text_login, "method 'onClick'");
    textLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call throws here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageAvatar = null;
    target.textName = null;
    target.textId = null;
    target.textSchool = null;
    target.textClass = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.imageMore = null;
    target.imageMoreAbout = null;
    target.textNoAccount = null;
    target.layoutLogined = null;
    target.layoutNotLogin = null;

    // Each listener captured target, so each is detached before its holder is dropped. Skipping
    // this would leave the views referencing the fragment.
    imageUserAvatarView.setOnClickListener(null);
    imageUserAvatarView = null;
    imageMoreView.setOnClickListener(null);
    imageMoreView = null;
    imageMoreAboutView.setOnClickListener(null);
    imageMoreAboutView = null;
    textNoAccountView.setOnClickListener(null);
    textNoAccountView = null;
    layoutNotLoginView.setOnClickListener(null);
    layoutNotLoginView = null;
    textLoginView.setOnClickListener(null);
    textLoginView = null;

    this.target = null;
  }
}
