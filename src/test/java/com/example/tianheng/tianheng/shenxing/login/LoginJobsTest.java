package com.example.tianheng.tianheng.shenxing.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.example.tianheng.tianheng.AppTestSupport;
import com.example.tianheng.tianheng.shenxing.home.MainActivity;

import org.junit.Test;

public class LoginJobsTest extends AppTestSupport {

    @Test
    public void passwordLoginStoresTheProfileAndOpensMain() {
        String phone = newPhone();
        createUser(phone, 2);
        Intent next = loginThroughUi(phone, PASSWORD);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, currentUser().getUseraccount());
    }
}
