import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.obrevan.jiazhiquan.view.dialog.LoadingDialog;

public class HarnessActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.YELLOW);
        TextView t = new TextView(this);
        t.setId(android.R.id.text1);
        t.setText("你好 harness");
        t.setTextSize(30);
        root.addView(t);
        Button btn = new Button(this);
        btn.setText("同意");
        btn.setOnClickListener(v -> {
            t.setText("agreed");
            LoadingDialog d = new LoadingDialog();
            d.setContent("加载中");
            d.show(getSupportFragmentManager(), "loading");
        });
        root.addView(btn);
        setContentView(root);
    }
}
