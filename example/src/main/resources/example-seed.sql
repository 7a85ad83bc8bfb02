MERGE INTO tb_merchant KEY (mid) VALUES ('M000000001', 'Example Shop', '0', 'KEY', 'FN01', '12');
MERGE INTO tb_mail_template KEY (id) VALUES ('PAY', 'Order $oid', 'Dear $name, $amt won is paid.');
