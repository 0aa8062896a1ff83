/*
 * Builds one fixed-width settlement row from three padded fields and a row terminator, signs its
 * bytes with the private key in the PKCS12 file given as args[0] with password args[1], and
 * verifies that signature against the certificate file args[2], printing the row, the Base64
 * signature and the result.
 */
import com.calmeto.certificate.DigitSignUtils;
import com.calmeto.settlementFile.DateUtils;
import com.calmeto.settlementFile.StringUtils;

import java.io.ByteArrayOutputStream;
import java.util.Base64;

/**
 * 示例：拼一行清算记录，用 PKCS12 私钥签名，再用证书验签。
 * 参数：pfx 文件路径、密码、证书文件路径
 */
public class SignRowExample {

    public static void main(String[] args) throws Exception {
        ByteArrayOutputStream row = new ByteArrayOutputStream();
        row.write(StringUtils.fixLengthInt("42", 10));
        row.write(StringUtils.fixLengthChar("fund A", 12));
        row.write(StringUtils.fixLengthChar(DateUtils.getCurrentDate(), 8));
        row.write(StringUtils.rowEnd());
        byte[] data = row.toByteArray();

        byte[] sign = DigitSignUtils.getSignInfo(args[0], args[1], data);
        // print rather than println, because the row already ends with the rowEnd terminator.
        System.out.print("row:    " + new String(data, "GBK"));
        System.out.println("sign:   " + Base64.getEncoder().encodeToString(sign));
        System.out.println("verify: " + DigitSignUtils.verify(args[2], data, sign));
    }
}
