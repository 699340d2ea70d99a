package com.brinevan.logistics.activity.impl.user.loan;

import static com.brinevan.logistics.MoneyTestSupport.click;
import static com.brinevan.logistics.MoneyTestSupport.nextStarted;
import static com.brinevan.logistics.MoneyTestSupport.shows;
import static com.brinevan.logistics.MoneyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brinevan.bsul.bean.user.loan.SimpleLoanInfo;
import com.brinevan.logistics.MoneyTestSupport;
import com.btsteel.driversec.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Freight loans: the driver's applications are listed with their state and credit period; one opens
 * in view mode.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFreightLoanActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = MoneyTestSupport.startLoggedIn();
    }

    @After
    public void tearDown() {
        MoneyTestSupport.closeAll();
    }

    @Test
    public void listsTheLoansAndOpensOne() {
        MyFreightLoanActivity loans = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(MyFreightLoanActivity.class).setup().get());
        waitFor("the loans", () -> {
            RecyclerView list = loans.findViewById(R.id.activity_my_freight_loan__recycler_view);
            return list != null && list.getChildCount() == 1;
        });
        RecyclerView list = loans.findViewById(R.id.activity_my_freight_loan__recycler_view);
        View loan = list.getChildAt(0);
        assertTrue(shows(loan, "有效"));
        assertTrue(shows(loan, "2024.01.15"));
        assertTrue(shows(loan, "2027.01.14"));

        click(loan.findViewById(R.id.item_freight_loan_record__look));
        Intent[] started = new Intent[1];
        waitFor("the loan", () -> (started[0] = nextStarted()) != null);
        assertEquals(FreightLoanActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(2, started[0].getIntExtra("router_type", 0));
        assertEquals(Long.valueOf(91001), ((SimpleLoanInfo) started[0].getSerializableExtra("loan_info")).getLoanId());
    }
}
