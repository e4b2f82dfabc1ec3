/*
 * Displays a QR code built from a fixed portal address, with the launcher icon as its centre logo;
 * start calls initView for the title and back icon, then initData to render the code. Two private
 * helpers encode text into a black-and-white bitmap with ZXing and overlay a scaled-down logo at
 * its centre, and the top bar's left button closes the screen.
 */
package com.velnotia.dayrecord.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.zxing.encoding.EncodingUtils;

import java.util.Hashtable;
import java.util.Map;
import butterknife.BindView;

public class MyCardActivity extends BaseActivity {

    @BindView(R.id.img_qrcode) ImageView img_qrcode;

    public static void startActivity(Context context){
        Intent i = new Intent(context,MyCardActivity.class);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_card;
    }

    @Override
    protected void start() {
        initView();
        initData();
    }

    private void initView() {
        setLeftIcon(R.drawable.icon_btn_back);
        setTitle("年假与存休");
    }

    private void initData(){
        Bitmap logo = ((BitmapDrawable)getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
        // Encodes the fixed address into a 500x500 image, with the launcher bitmap passed as the
        // logo.
        Bitmap bm = EncodingUtils.createQRCode("https://portal.example/app/index.html",500,500,logo);
        img_qrcode.setImageBitmap(bm);

    }

    /**
     * 生成二维码
     */
    private Bitmap generateBitmap(String content,int width,int height){
        NLog.i("generateBitmap  content:" + content);

        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType,String> hst = new Hashtable<>();
        // The UTF-8 character set hint makes non-ASCII content encode as UTF-8 bytes.
        hst.put(EncodeHintType.CHARACTER_SET,"utf-8");
        try {
            BitMatrix encode = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE,width,height,hst);

            // Pixels are stored row by row, so module (x, y) goes to index y*width + x; a set
            // module becomes 0, which renders black in RGB_565, and an unset one becomes white.
            int[] pixels = new int[width * height];
            for(int y=0;y < height;y++){
                for (int x=0;x<width;x++){
                    if(encode.get(x,y)){
                        pixels[y * width + x] = 0;
                    }else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            return Bitmap.createBitmap(pixels,0,width,width,height,Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Returns null when encoding throws, so callers must handle a missing bitmap.
        return null;
    }

    /**
     * 给二维码加logo
     */
    private Bitmap addLogo(Bitmap qrBitmap,Bitmap logoBm){
        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        int logoWidth = logoBm.getWidth();
        int logoHeight = logoBm.getHeight();

        Bitmap blankBitmap = Bitmap.createBitmap(qrBitmapWidth,qrBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(blankBitmap);
        canvas.drawBitmap(qrBitmap, 0, 0, null);
        canvas.save();

        // 计算缩放比例，图片缩小到二维码的1/5
        float sx = 1;
        // Doubles the divisor until the logo fits within a fifth of the QR size: a 192-pixel logo
        // on a 500-pixel code compares against 100, so 192 needs one doubling to 96 and the scale
        // becomes 0.5.
        while (logoWidth / sx > qrBitmapWidth / 5 || logoHeight / sx > qrBitmapHeight / 5) {
            sx *= 2;
        }
        sx = 1 / sx;

        // Scaling about the centre, then drawing the logo centred at full size, shrinks it toward
        // the middle; save and restore keep the scale from affecting later drawing on this canvas.
        canvas.scale(sx, sx, qrBitmapWidth / 2, qrBitmapHeight / 2);
        canvas.drawBitmap(logoBm, (qrBitmapWidth - logoWidth) / 2,
                (qrBitmapHeight - logoHeight) / 2, null);
        canvas.restore();
        return blankBitmap;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.topbar_btn_left:
                finish();
                break;
        }
    }
}
