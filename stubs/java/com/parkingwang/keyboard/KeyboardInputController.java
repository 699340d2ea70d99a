// Stand-in for parkingwang's plate keyboard (com.parkingwang.keyboard.KeyboardInputController): joins the
// keyboard to the InputView, switches between ordinary (7) and new-energy (8) plates, and tells the
// listeners about every change and about completion.
package com.parkingwang.keyboard;

import android.util.Log;
import android.view.View;

import com.parkingwang.keyboard.view.InputView;

import java.util.ArrayList;
import java.util.List;

public class KeyboardInputController {

    public interface LockNewEnergyProxy {
        void setOnClickListener(View.OnClickListener listener);

        void onNumberTypeChanged(boolean isNewEnergyType);
    }

    /** Shows the new-energy lock on a view (selected = new-energy) and toggles it on click. */
    public static class ViewProxyImpl implements LockNewEnergyProxy {
        private final View view;

        public ViewProxyImpl(View view) {
            this.view = view;
        }

        @Override
        public void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }

        @Override
        public void onNumberTypeChanged(boolean isNewEnergyType) {
            view.setSelected(isNewEnergyType);
        }
    }

    private final InputView inputView;
    private final List<OnInputChangedListener> listeners = new ArrayList<>();
    private LockNewEnergyProxy lockProxy;
    private boolean debug;
    private boolean switchVerify;

    KeyboardInputController(InputView inputView) {
        this.inputView = inputView;
    }

    public KeyboardInputController setDebugEnabled(boolean enabled) {
        debug = enabled;
        return this;
    }

    /** When on, switching back to an ordinary plate is refused while the number has 8 characters. */
    public KeyboardInputController setSwitchVerify(boolean verify) {
        switchVerify = verify;
        return this;
    }

    public KeyboardInputController bindLockTypeProxy(LockNewEnergyProxy proxy) {
        lockProxy = proxy;
        proxy.setOnClickListener(v -> {
            boolean toNewEnergy = inputView.getFieldCount() == 7;
            if (!toNewEnergy && switchVerify && inputView.getNumber().length() == 8) {
                return;
            }
            setNewEnergy(toNewEnergy);
            notifyChanged(false);
        });
        proxy.onNumberTypeChanged(inputView.getFieldCount() == 8);
        return this;
    }

    public void addOnInputChangedListener(OnInputChangedListener listener) {
        listeners.add(listener);
    }

    public void updateNumberLockType(String number, boolean lockNewEnergy) {
        setNewEnergy(lockNewEnergy);
        inputView.updateNumber(number);
        notifyChanged(false);
    }

    private void setNewEnergy(boolean newEnergy) {
        inputView.setFieldCount(newEnergy ? 8 : 7);
        if (lockProxy != null) {
            lockProxy.onNumberTypeChanged(newEnergy);
        }
    }

    boolean isCompleted() {
        return inputView.getNumber().length() == inputView.getFieldCount();
    }

    void notifyChanged(boolean byKey) {
        String number = inputView.getNumber();
        boolean completed = isCompleted();
        if (debug) {
            Log.d("KeyboardInput", "number=" + number + " completed=" + completed);
        }
        for (OnInputChangedListener listener : new ArrayList<>(listeners)) {
            listener.onChanged(number, completed);
        }
        if (completed && byKey) {
            for (OnInputChangedListener listener : new ArrayList<>(listeners)) {
                listener.onCompleted(number, true);
            }
        }
    }
}
