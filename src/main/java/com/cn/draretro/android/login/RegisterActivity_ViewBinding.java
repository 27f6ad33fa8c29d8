/*
 * Fills RegisterActivity's four annotated view fields from a root view and clears them again. The
 * constructor looks up each id and checks its type, and unbind nulls the fields and drops the
 * target so a second call fails.
 */
package com.cn.draretro.android.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing under source or the view has
    // another type.
    target.etAddVerifiCode = Utils.findRequiredViewAsType(source, R.id.et_add_verifi_code, "field 'etAddVerifiCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.rlVerifiCode = Utils.findRequiredViewAsType(source, R.id.rl_verifi_code, "field 'rlVerifiCode'", RelativeLayout.class);
    target.rl_register = Utils.findRequiredViewAsType(source, R.id.rl_register, "field 'rl_register'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind hits the check above.
    this.target = null;

    target.etAddVerifiCode = null;
    target.tvGetCode = null;
    target.rlVerifiCode = null;
    target.rl_register = null;
  }
}
