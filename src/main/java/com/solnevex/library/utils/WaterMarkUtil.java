/*
 * Builds a watermark from the stored user's name plus the last four digits of their telephone, and
 * shows it either as a tagged overlay of text rows added on top of an activity's content, or as a
 * tiled Drawable of repeated rotated text. The overlay path is showWatermarkView, with colse
 * hiding what it added. The Drawable path runs through two private painters: getMarkTextBitmap
 * draws a square, enlarged bitmap rotated -45°, and drawTextBackgroundToBitmap draws a bitmap of
 * exactly the given size rotated -30°. Both painters catch OutOfMemoryError and yield null, so
 * every public Drawable method can return null.
 */
package com.solnevex.library.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solnevex.library.R;
import com.solnevex.library.bean.User;
import com.solnevex.library.view.WaterMarkText;

/**
 * 给页面加水印操作
 */

public class WaterMarkUtil {

    /**
     * Default bitmap size used only by the no-argument draw* overloads; methods taking width and
     * height parameters shadow these fields.
     */
    private static int width = 2000;
    private static int height = 1000;

    /**
     * Marks the overlay root so colse can find it among the content root's children.
     */
    private static final String WATERMARK_TAG = "water_mark_overlay";

  /**
   * 设置页码水印显示
   */
  public static boolean showWatermarkView(Activity mContext,int paddingTop,int paddingBootom) {
    // May be null; the WaterMarkText views then keep whatever text the row layout gives them.
    User user = SharedPreferencesHelper.getUserFromPreferences(mContext);
    ViewGroup rootView = (ViewGroup) mContext.getWindow().getDecorView().findViewById
            (android.R.id.content);
    LayoutInflater inflater = LayoutInflater.from(mContext);
    // Inflated with no parent, so the XML root's layout params are not applied; explicit params
    // are set below instead.
    View framView = inflater.inflate (R.layout.water_mark_layout,null);
    LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(LinearLayout
            .LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
    // -1 selects the 55 dp default for either margin, while 0 or any other value is used as given;
    // e.g. paddingTop -1 becomes dp2px(55), which is 110 px at density 2.
    if(paddingBootom == -1){
      paddingBootom = 55;
    }
    if(paddingTop == -1){
      paddingTop = 55;
    }
    linearLayout.setMargins(0, DensityUtils.dp2px(mContext,paddingTop),0,
            DensityUtils.dp2px(mContext,paddingBootom));
    framView.setLayoutParams(linearLayout);
    framView.setTag(WATERMARK_TAG);
    LinearLayout content = (LinearLayout) framView.findViewById(R.id.content);
    // Stacks six copies of the row layout, each filled with the same watermark text.
    for(int i=0;i<6;i++){
      LinearLayout inLinearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout
              .in_water_mark_layout, null);
      // Every child of a row is cast to WaterMarkText; only the first three get an explicit
      // gravity (left, center, right), and any further child keeps its layout gravity.
      for(int j=0;j<inLinearLayout.getChildCount();j++){
        WaterMarkText waterMarkText = (WaterMarkText) inLinearLayout.getChildAt(j);
        if(j==0){
          waterMarkText.setGravity(Gravity.LEFT);
        }else if(j==1){
          waterMarkText.setGravity(Gravity.CENTER);
        }else if(j==2){
          waterMarkText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
        if(user != null) {
          StringBuffer buffer = new StringBuffer();
          String userName = user.getUser_name();
          String tel = user.getUser_telephone();
          buffer.append(userName+"");
          // Only the last four characters are appended, e.g. name "abc" with telephone
          // "13800001234" gives "abc1234"; a telephone shorter than four characters is left out
          // entirely.
          if(tel != null && !"".equals(tel) && tel.length() >= 4){
            buffer.append(tel.substring(tel.length()-4,tel.length()));
          }
          waterMarkText.setText(buffer.toString());
        }
      }
      content.addView(inLinearLayout);
    }
    // Added as the last child, so it draws above the existing content; each call adds another
    // overlay, and the method always returns true.
    rootView.addView (framView);
    return true;
  }
  /**
   * 取消页码水印显示
   */
  public static void colse(Activity mContext) {
    ViewGroup rootView = (ViewGroup) mContext.getWindow().getDecorView().findViewById
            (android.R.id.content);
    // Hides every tagged child rather than removing it, so the hidden overlays stay in the
    // hierarchy.
    for (int i = 0; i < rootView.getChildCount(); i++) {
      View framView = rootView.getChildAt(i);
      if (WATERMARK_TAG.equals(framView.getTag())) {
        framView.setVisibility(View.GONE);
      }
    }
  }


  /**
   * 获得水印背景Bitmap
   *
   * @param bgColor  背景颜色
   * @param gText    内容
   * @param width    宽度
   * @param height   高度
   */
  private static Bitmap getMarkTextBitmap(Context gContext, int bgColor, String gText, int
          width, int height, boolean is4Showing) {
    float textSize;
    float inter;
    // Both cases use 12 sp text; only the gap between repeats differs, 25 dp versus 75 dp.
    if (is4Showing) {
      textSize = TypedValue.applyDimension(TypedValue
              .COMPLEX_UNIT_SP, 12, gContext.getResources().getDisplayMetrics());
      inter = TypedValue.applyDimension(TypedValue
              .COMPLEX_UNIT_DIP, 25, gContext.getResources().getDisplayMetrics());
    } else {
      textSize = TypedValue.applyDimension(TypedValue
              .COMPLEX_UNIT_SP, 12, gContext.getResources().getDisplayMetrics());
      inter = TypedValue.applyDimension(TypedValue
              .COMPLEX_UNIT_DIP, 75, gContext.getResources().getDisplayMetrics());
    }

    int k;
    // The square side is the larger dimension times √2, so the -45° text grid still covers the
    // area; e.g. 2000×1000 gives k = √8000000 ≈ 2828.
    if (width > height) {//取出最大值
      k = (int) Math.sqrt(width * width * 2);
    } else {
      k = (int) Math.sqrt(height * height * 2);
    }

    //创建画笔
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Rect textBounds = new Rect();
    paint.setTextSize(textSize);
    // The measured width and height set the step sizes of the drawing grid; with empty text both
    // are 0, and the steps reduce to inter alone.
    paint.getTextBounds(gText, 0, gText.length(), textBounds);
    int strwid = textBounds.width();
    int strhei = textBounds.height();

    Bitmap markBitmap = null;//水印的bitmap
    try {
      markBitmap = Bitmap.createBitmap(k, k, Bitmap.Config.ARGB_4444);
      Canvas canvas = new Canvas(markBitmap);
      canvas.drawColor(bgColor);
      paint.setColor(ContextCompat.getColor(gContext, R.color.translucent_white_1));//水印颜色
      paint.setDither(true);
      paint.setFilterBitmap(true);//舍弃低采样
      if (width > height) {
        // Shifts the origin before rotating; e.g. width 2000, height 1000, k 2828 and inter 150 px
        // give translate(-978, 978), so the rotated grid starts outside the top-left corner.
        canvas.translate(width - k - inter, k - width + inter);
      } else {
        canvas.translate(height - k - inter, k - height + inter);
      }
      canvas.rotate(-45);//水印倾斜

      // Columns advance by text width plus gap, and rows by gap plus text height; the int cast
      // drops fractions. Odd rows shift right by half the text width, which staggers the pattern.
      for (int x = 0; x <= k; x = (int) (x + strwid + inter)) {
        int j = 0;
        for (int y = 0; y <= k; y = (int) (y + inter + strhei), j++) {
          if (j % 2 == 0) {
            canvas.drawText(gText, x, y, paint);
          } else {
            canvas.drawText(gText, x + strwid / 2, y, paint);
          }
        }
      }
      canvas.save(Canvas.ALL_SAVE_FLAG);
    } catch (OutOfMemoryError error) {
      //内存溢出
      if (markBitmap != null && !markBitmap.isRecycled()) {
        markBitmap.recycle();
        markBitmap = null;
      }
    }
    return markBitmap;
  }


  /**
   * 设置页码水印背景
   *
   * @param is4Showing 是否是显示到4开纸上
   */
  public static Drawable getMarkTextWhiteBitmapDrawable(Context gContext, int width, int height,
                                                        boolean is4Showing) {
    // Builds the same name-plus-last-four text as the overlay, then paints it on a white square
    // bitmap.
    User user = SharedPreferencesHelper.getUserFromPreferences(gContext);
    Drawable bitmapDrawable = null;
    StringBuffer buffer = new StringBuffer();
    if (user != null) {
      String userName = user.getUser_name();
      String tel = user.getUser_telephone();
      buffer.append(userName + "");
      if (tel != null && !"".equals(tel) && tel.length() >= 4) {
        buffer.append(tel.substring(tel.length() - 4, tel.length()));
      }
    }
    Bitmap bitmap = getMarkTextBitmap(gContext, ContextCompat.getColor(gContext, R.color.white),
            buffer.toString(), width, height,is4Showing);
    if (bitmap != null) {
      bitmapDrawable = new BitmapDrawable(gContext.getResources(), bitmap);//利用bitmap生成
      ((BitmapDrawable) bitmapDrawable).setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode
              .REPEAT);//设置XY方向模型
      bitmapDrawable.setDither(true);//设置防抖动
    }
    return bitmapDrawable;
  }

  /**
   * 设置页码水印背景
   *
   * @param is4Showing 是否是显示到4开纸上
   */
  public static Drawable getMarkTextBackgroundBitmapDrawable(Context gContext, int width, int height,
                                                             boolean is4Showing) {
    // Same as the white variant except for the background colour resource.
    User user = SharedPreferencesHelper.getUserFromPreferences(gContext);
    Drawable bitmapDrawable = null;
    StringBuffer buffer = new StringBuffer();
    if (user != null) {
      String userName = user.getUser_name();
      String tel = user.getUser_telephone();
      buffer.append(userName + "");
      if (tel != null && !"".equals(tel) && tel.length() >= 4) {
        buffer.append(tel.substring(tel.length() - 4, tel.length()));
      }
    }
    Bitmap bitmap = getMarkTextBitmap(gContext, ContextCompat.getColor(gContext, R.color.background),
            buffer.toString(), width, height, is4Showing);
    if (bitmap != null) {
      bitmapDrawable = new BitmapDrawable(gContext.getResources(), bitmap);//利用bitmap生成
      ((BitmapDrawable) bitmapDrawable).setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode
              .REPEAT);//设置XY方向模型
      bitmapDrawable.setDither(true);//设置防抖动
    }
    return bitmapDrawable;
  }


  /**
   * 设置带水印背景色透明的页码背景
   */
  public static Drawable drawTransparentBitmap(Context context) {

    // Uses the static 2000×1000 default size.
    return drawTextBackgroundToBitmap(context, ContextCompat.getColor(context, R.color
            .transparent), width, height);
  }

  /**
   * 设置带水印白色页码背景
   */
  public static Drawable drawWhiteBitmap(Context context) {

    return drawTextBackgroundToBitmap(context, ContextCompat.getColor(context, R.color.white),
            width, height);
  }

  /**
   * 设置带水印灰色页码背景
   */
  public static Drawable drawBackgroundBitmap(Context context) {

    return drawTextBackgroundToBitmap(context, ContextCompat.getColor(context, R.color
            .background), width, height);
  }

  /**
   * 设置带水印白色页码背景
   */
  public static Drawable drawWhiteBitmap(Context context, int width, int height) {

    return drawTextBackgroundToBitmap(context, ContextCompat.getColor(context, R.color.white),
            width, height);
  }

  /**
   * 设置带水印灰色页码背景
   */
  public static Drawable drawBackgroundBitmap(Context context, int width, int height) {

    return drawTextBackgroundToBitmap(context, ContextCompat.getColor(context, R.color
            .background), width, height);
  }


  /**
   * 获得水印背景Drawable
   *
   * @param bgColor 背景颜色
   */
  private static Drawable drawTextBackgroundToBitmap(Context context, int bgColor, int width, int
          height) {
    // Unlike getMarkTextBitmap, the bitmap is exactly width×height and is not enlarged for the
    // rotation, and the text is sized in dp rather than sp.
    User user = SharedPreferencesHelper.getUserFromPreferences(context);
    Drawable bitmapDrawable = null;
    StringBuffer buffer = new StringBuffer();
    if (user != null) {
      String userName = user.getUser_name();
      String tel = user.getUser_telephone();
      buffer.append(userName + "");
      if (tel != null && !"".equals(tel) && tel.length() >= 4) {
        buffer.append(tel.substring(tel.length() - 4, tel.length()));
      }
    }
    Bitmap mainBitmap = null;
    try {
      mainBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
      Canvas mCanvas = new Canvas(mainBitmap);
      mCanvas.drawColor(bgColor);
      String logo = buffer.toString();
      Paint mPaint = new Paint();
      mPaint.setColor(ContextCompat.getColor(context, R.color.black));
      // Alpha 15 out of 255 makes the black text faint.
      mPaint.setAlpha(15);
      mPaint.setAntiAlias(true);
      mPaint.setTextSize(DensityUtils.dp2px(context, 12f));
      mCanvas.save();
      mCanvas.rotate(-30);
      float phrasesLen = mPaint.measureText(logo);
      int index = 0;
      // Rows start 30 dp above the top and repeat every 80 dp while positionY ≤ height.
      for (int positionY = -DensityUtils.dp2px(context, 30f); positionY <= height; positionY += DensityUtils.dp2px(context, 80f)) {
        // index++ % 2 alternates 0 and 1, so odd rows start one text width further right; e.g.
        // height 1000 gives fromX -580, then -580 + phrasesLen.
        float fromX = -0.58f * height + index++ % 2 * phrasesLen;
        // Stepping by twice the text width leaves a text-wide gap, which the next row's offset
        // fills. The phrasesLen > 0 guard skips the row when there is no text, since a zero step
        // would never advance positionX.
        for (float positionX = fromX; phrasesLen > 0 && positionX < width; positionX += 2 * phrasesLen) {
          mCanvas.drawText(logo, positionX, positionY, mPaint);
        }
      }
      // Pairs with the save above, undoing the -30° rotation.
      mCanvas.restore();

    } catch (OutOfMemoryError error) {
      //内存溢出
      if (mainBitmap != null && !mainBitmap.isRecycled()) {
        mainBitmap.recycle();
        mainBitmap = null;
      }
    }

    if (mainBitmap != null) {
      bitmapDrawable = new BitmapDrawable(context.getResources(), mainBitmap);//利用bitmap生成
      ((BitmapDrawable) bitmapDrawable).setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode
              .REPEAT);//设置XY方向模型
      bitmapDrawable.setDither(true);//设置防抖动
    }
    return bitmapDrawable;
  }
}
