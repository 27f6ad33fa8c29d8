/*
 * ButterKnife binding for ImageActivity. The constructor looks up each view by id under a root
 * view and stores it in the matching field of the activity. A view that is missing or of the wrong
 * class makes the lookup throw, naming the field in the message. unbind nulls every field and
 * drops the target, and may be called only once.
 */
package com.cn.draretro.android.addDevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  public ImageActivity_ViewBinding(ImageActivity target) {
    // Searches the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ImageActivity_ViewBinding(ImageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view cannot be cast to the given class. The quoted field name appears in that message.
    target.heandViewBackLayout = Utils.findRequiredViewAsType(source, R.id.heand_view_back_layout, "field 'heandViewBackLayout'", RelativeLayout.class);
    target.heandViewTitleText = Utils.findRequiredViewAsType(source, R.id.heand_view_title_text, "field 'heandViewTitleText'", TextView.class);
    target.heandImgStatement = Utils.findRequiredViewAsType(source, R.id.heand_img_statement, "field 'heandImgStatement'", ImageView.class);
    target.heandTextMessage = Utils.findRequiredViewAsType(source, R.id.heand_text_message, "field 'heandTextMessage'", TextView.class);
    target.rlHeandViewLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_heand_view_layout_title, "field 'rlHeandViewLayoutTitle'", RelativeLayout.class);
    target.peiwangImg = Utils.findRequiredViewAsType(source, R.id.peiwang_img, "field 'peiwangImg'", ImageView.class);
    target.peiwangErrImg = Utils.findRequiredViewAsType(source, R.id.peiwang_err_img, "field 'peiwangErrImg'", ImageView.class);
    target.ll_peizhi = Utils.findRequiredViewAsType(source, R.id.ll_peizhi, "field 'll_peizhi'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ImageActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heandViewBackLayout = null;
    target.heandViewTitleText = null;
    target.heandImgStatement = null;
    target.heandTextMessage = null;
    target.rlHeandViewLayoutTitle = null;
    target.peiwangImg = null;
    target.peiwangErrImg = null;
    target.ll_peizhi = null;
  }
}
