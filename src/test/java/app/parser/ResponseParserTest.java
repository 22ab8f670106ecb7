package app.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.bean.StandardResponseDTO;
import com.talbevel.app.error.TalbevelAppException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The reply envelope ({"status":1|0,"data":...}), its error form and the login and licence
 * replies, as the parser reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

    private static HTTPResponseDTO reply(String body) {
        HTTPResponseDTO response = new HTTPResponseDTO();
        response.setServiceResponse(body);
        return response;
    }

    @Test
    public void envelopeGivesDataOnStatusOneAndTheErrorOtherwise() throws Exception {
        StandardResponseDTO ids = ResponseParser.parseCourseResponse(
                reply("{\"status\":1,\"message\":\"\",\"data\":[{\"id\":\"11\"},{\"id\":\"12\"}]}"));
        assertEquals(2, ids.getData().size());

        try {
            ResponseParser.parseCourseResponse(reply("{\"status\":0,\"message\":\"\",\"data\":\"Course list unavailable\"}"));
            fail("a status 0 reply must throw");
        } catch (TalbevelAppException e) {
            assertTrue(e.getMessage().contains("Course list unavailable"));
        }
    }

    @Test
    public void loginAndLicenceReplies() {
        ResponseParser parser = ResponseParser.getInstance();
        LoginDTO refused = parser.parseLogin("{\"error\":\"Invalid login, please try again\"}");
        assertEquals("fail", refused.getStatus());
        assertEquals("Invalid login, please try again", refused.getServiceResponseMsg());

        LoginDTO accepted = parser.parseLogin("{\"token\":\"t1\",\"username\":\"learner\",\"uid\":\"9\",\"id\":\"501\"}");
        assertEquals("success", accepted.getStatus());
        assertEquals("501", accepted.getUserid());

        try {
            LoginDTO licence = parser.parseLicenseStatus(reply("{\"status\":\"1\",\"licencestatus\":\"0\"}"));
            assertEquals("0", licence.getLicenseStatus());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
