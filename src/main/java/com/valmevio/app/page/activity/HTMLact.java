/*
 * Renders a fixed HTML fragment into one TextView and fetches its inline images in the background.
 * Html.fromHtml calls URLImageParser once for each img tag. Each call returns an empty URLDrawable
 * at once and starts an image load. When the load finishes, the listener stores the bitmap in that
 * same drawable, sizes it and re-sets the text so the layout makes room for the picture. The event
 * subscriber and the data and listener hooks do nothing here.
 */
package com.valmevio.app.page.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.OrderListEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HTMLact extends BaseActivity {


    @Override
    public void setContentView() {
        setContentView(R.layout.html_test);
    }

    @Override
    public void initViews(View view) {
        App.getInstance().addActivity(this);
        TextView textView = (TextView) findViewById(R.id.tv);

        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
        // The global ImageLoader is set up here, before fromHtml below triggers getDrawable and
        // its loadImage calls.
        ImageLoader.getInstance().init(configuration);
        CharSequence content = Html.fromHtml("\"<p>据多家美媒消息，五年前的今天，也就是2012年12月6日，湖人名宿科比-布莱恩特迎来个人生涯一个非常大的里程碑!他成为NBA历史上第5位总得分达到30000分的球员，也成了历史最年轻的30000分先生。</p><p><img src=\"http://p4.qhimg.com/t0143c3caa0f210471d.jpg?size=960x960\"\"" +

                " class=\"mCS_img_loaded\"></p><p>在湖人以103-87战胜黄蜂的比赛中，科比出战33分钟，17投10中，得到29分6篮板4助攻。其中，第二节比赛他用一记抛投让自己的职业生涯总得分达到30000分。</p><p>科比在这一天是34岁104天，超越了张伯伦(35岁179天)成为NBA历史上最年轻的30000分先生。</p><p><img src=\"http://p6.qhimg.com/t018adb2d64db452679.jpg?size=1024x576\" class=\"mCS_img_loaded\"></p><p>詹姆斯目前32岁，如无意外的话，他在本赛季(生涯第15个赛季)就能超越科比，成为NBA历史最年轻的30000分先生。</p><p><img src=\"http://p2.qhimg.com/t0111fe70b44cb3e393.jpg?size=1024x770\" class=\"mCS_img_loaded\"></p><p><img src=\"http://p0.qhimg.com/t011f7a164e5cd0d6f1.jpg?size=858x572\" class=\"mCS_img_loaded\"></p><p>返回搜狐，查看更多</p><p>责任编辑:</p>\"", new URLImageParser(textView), null);
        textView.setText(content);

    }


    /**
     * ImageGetter that keeps the target TextView so a finished download can refresh it; one
     * instance serves every img tag in the fragment.
     */
    public class URLImageParser implements Html.ImageGetter {
        TextView mTextView;

        public URLImageParser(TextView t) {
            this.mTextView = t;
        }

        @Override
        public Drawable getDrawable(String source) {

            // Handed back to Html before any pixels exist; with zero bounds it takes no room and
            // draws nothing until the listener fills it.
            final URLDrawable urlDrawable = new URLDrawable();

            ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    urlDrawable.bitmap = loadedImage;
                    // The bounds equal the bitmap's pixel size, so a 200x100 bitmap takes 200x100
                    // pixels of the text layout, unscaled.
                    urlDrawable.setBounds(0, 0, loadedImage.getWidth(), loadedImage.getHeight());
                    mTextView.invalidate();
                    mTextView.setText(mTextView.getText()); // 解决图文重叠
                }
            });

            return urlDrawable;
        }
    }


    /**
     * Drawable whose only picture is the bitmap field that the load listener sets; the superclass
     * is given no bitmap.
     */
    public class URLDrawable extends BitmapDrawable {

        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            // Until the load completes the field is null and drawing does nothing, so the
            // placeholder stays invisible.
            if (bitmap != null) {
                // Draws unscaled at the canvas origin with the drawable's own paint.
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }


    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderListEvent event) {
    }
}
