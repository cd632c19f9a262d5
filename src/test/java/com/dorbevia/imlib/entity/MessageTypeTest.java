package com.dorbevia.imlib.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MessageTypeTest {
    @Test
    public void getByCodeFindsTheTypeOrNull() {
        assertEquals(MessageType.VOICE_DLL, MessageType.getByCode(53));
        assertNull(MessageType.getByCode(-1));
    }
}
