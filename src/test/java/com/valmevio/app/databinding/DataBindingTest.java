/*
 * Two Robolectric checks on the generated data-binding classes. The first checks that the pay
 * result screen shows a PayResultModel passed in its Intent through its binding. The second checks
 * that each listed binding inflates on its own with every view field filled.
 */
package com.valmevio.app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.valmevio.app.R;
import com.valmevio.app.model.PayResultModel;
import com.valmevio.app.page.activity.PayResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void payResultScreenShowsThroughItsBinding() throws Exception {
        PayResultModel model = new PayResultModel();
        model.setTitle("缴费结果");
        model.setMoney("120.00");
        model.setPayType("微信支付");
        // This model, together with the success extra set to true, is the input for which the
        // success message below is expected.
        model.setState(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class)
                .putExtra("success", true)
                .putExtra(PayResultActivity.PAY_RESULT_PARAM, model);
        PayResultActivity act = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();

        // The binding is a private field of the activity and is read by reflection, so renaming
        // that field breaks this test.
        Field field = PayResultActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        ActivityPayResultBinding binding = (ActivityPayResultBinding) field.get(act);
        // The same instance proves the activity's content view comes from this binding, not from a
        // second inflation.
        assertSame(binding.payMoneyTextView, act.findViewById(R.id.payMoneyTextView));
        // The money is passed as "120.00" and must appear with the yuan sign in front.
        assertEquals("¥120.00", binding.payMoneyTextView.getText().toString());
        assertEquals("微信支付", binding.payWayTextView.getText().toString());
        assertEquals("支付成功！", binding.tvSuccess.getText().toString());
        assertEquals("缴费结果", ((TextView) act.findViewById(R.id.titleName)).getText().toString());
    }

    @Test
    public void everyBoundLayoutInflatesWithAllItsViews() throws Exception {
        // Only these binding classes are checked; a layout converted to data binding is covered
        // only once its class is added here.
        Class<?>[] bindings = {ActivityAddCarBinding.class, ActivityCarInfoBinding.class, ActivityGoThroughBinding.class,
                ActivityMessageBinding.class, ActivityPayResultBinding.class, ActivityPaymentOrderBinding.class,
                ActivityPropertyOrderDetailsBinding.class, ActivityShopOrderDetailsBinding.class,
                ActivitySuggestionsBinding.class, ActivityWuyeGoodsDetailBinding.class, IncludeInfoCarBinding.class,
                UiTaocanListItemBinding.class, WuyeGoodsListBinding.class};
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        for (Class<?> type : bindings) {
            // Each generated binding has a static inflate(LayoutInflater), so it is invoked
            // reflectively with a null receiver.
            ViewDataBinding binding = (ViewDataBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(type.getSimpleName(), binding);
            for (Field field : type.getDeclaredFields()) {
                // A generated binding's public final fields hold its id'd views and included
                // bindings, so a null field names the missing view as Type.field.
                if (Modifier.isPublic(field.getModifiers()) && Modifier.isFinal(field.getModifiers())) {
                    assertNotNull(type.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}
