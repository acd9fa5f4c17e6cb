package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.di.AndroidInjector;
import app.di.DispatchingInjector;
import app.di.HasAndroidInjector;

/**
 * An activity that the application's injector injects before it is created, and that injects the
 * fragments it hosts.
 */
public abstract class BaseActivity extends AppCompatActivity implements HasAndroidInjector {

    public DispatchingInjector<Object> dispatchingInjector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((HasAndroidInjector) getApplication()).androidInjector().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingInjector;
    }
}
